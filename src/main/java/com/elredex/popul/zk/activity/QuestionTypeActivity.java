/*
 * Entry screen offering two choices: one opens QuestionProviceListActivity and the other opens
 * QuestionStreeListActivity, while the back icon closes the screen. Views are bound after
 * setContentView, and listeners are attached only after binding because they use the bound fields.
 */
package com.elredex.popul.zk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.hywl.popul.R;
import com.elredex.popul.zk.BaseActivity;

/**
 * 问卷类型页面
 */
public class QuestionTypeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.ll_provice_type)
    LinearLayout mProviceType;
    @BindView(R.id.ll_streen_type)
    LinearLayout mStreenType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_type);

        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .autoDarkModeEnable(true)
                .init();
        ButterKnife.bind(this);
        setOnClick();
    }

    private void setOnClick() {
        mIvBack.setOnClickListener(v -> finish());
        // Each tap starts a new activity on top, and this screen stays on the back stack beneath
        // it.
        mProviceType.setOnClickListener(v -> {
            startActivity(new Intent(this, QuestionProviceListActivity.class));
        });
        mStreenType.setOnClickListener(v -> {
            startActivity(new Intent(this, QuestionStreeListActivity.class));
        });
    }
}
