/*
 * Displays the popul_layout_1 layout and nothing more; it binds no views and loads no data.
 */
package com.elredex.popul.zk.activity;

import android.os.Bundle;

import com.hywl.popul.R;
import com.elredex.popul.zk.BaseActivity;

public class MainActivity2 extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popul_layout_1);
    }
}
