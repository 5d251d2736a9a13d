/*
 * Shows a detail page for one item. The "title" and "img" extras from the starting Intent fill the
 * text views and the image, and both back controls close the activity.
 */
package com.elredex.popul.zk.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.hywl.popul.R;
import com.elredex.popul.zk.BaseActivity;
import com.elredex.popul.zk.view.OvalImageView;

public class MxInfoActivity extends BaseActivity {

    @BindView(R.id.teTitle)
    TextView teTitle;
    @BindView(R.id.imageView)
    OvalImageView imageView;
    @BindView(R.id.teInfo)
    TextView teInfo;
    @BindView(R.id.ima_back)
    ImageView imaBack;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.te_head)
    TextView teHead;
    @BindView(R.id.ima_mx)
    ImageView imaMx;
    @BindView(R.id.re_head)
    RelativeLayout reHead;
    @BindView(R.id.base_layout)
    RelativeLayout baseLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BaseSetContentView(R.layout.activity_mx_info);
        setHeadText("活动详情");
        llBack.setOnClickListener(t-> finish());
        imaBack.setOnClickListener(t-> finish());
        imaBack.setColorFilter(getResources().getColor(R.color.black));
        // Both the title and info views show the "title" extra; Glide loads the image from the
        // "img" string.
        Bundle bundle = getIntent().getExtras();
        String title = bundle.getString("title");
        String img = bundle.getString("img");
        teTitle.setText(title);
        teInfo.setText(title);
        Glide.with(this).load(img).into(imageView);
        // Posted so it runs after layout, when getWidth returns the real width. The height is set
        // to the width divided by 1.6 and rounded; for example, 1080 px wide gives 675 px tall.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                // Fresh LinearLayout params are set, then read back and given the current width,
                // which keeps its value until the next layout pass.
                imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                int setHeight = Math.round(imageView.getWidth() / 1.6f);
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.width = imageView.getWidth();
                params.height = setHeight;
                imageView.setLayoutParams(params);
            }
        });
    }
}
