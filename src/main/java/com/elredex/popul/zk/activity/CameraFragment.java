/*
 * Shows a single text view with fixed Chinese text as this fragment's whole content.
 */
package com.elredex.popul.zk.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elredex.popul.zk.MyApplication;

public class CameraFragment extends Fragment  {


    public CameraFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Built in code with the application context instead of being inflated from a layout.
        TextView textView=new TextView(MyApplication.getContext());
        textView.setText("摄影协会");

        return textView;
    }
}
