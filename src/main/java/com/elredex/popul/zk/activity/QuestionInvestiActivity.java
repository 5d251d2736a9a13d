/*
 * Shows one open survey question passed in as a StreeBean, takes a typed answer and posts it.
 * onCreate sets the layout, styles the status bar and binds the views. Only then does it read the
 * "data" extra and call setOnClick and initData, which both use the bound views and mData. The
 * back icon closes the screen, and the QR icon shows the survey's qrCode image in a dialog. Submit
 * posts the trimmed answer with the survey id.
 */
package com.elredex.popul.zk.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.view.SquareImageView;
import com.gyf.immersionbar.ImmersionBar;
import com.hywl.popul.R;
import com.elredex.popul.zk.BaseActivity;
import com.elredex.popul.zk.ConfigAll;
import com.elredex.popul.zk.bean.StreeBean;
import com.elredex.popul.zk.http.JsonManage;
import com.elredex.popul.zk.http.OkHttpClientUtil;
import com.elredex.popul.zk.utils.MyHashMap;
import com.elredex.popul.zk.utils.MyUtils;
import com.elredex.popul.zk.view.BottomDialogView;

import java.io.IOException;

import okhttp3.Call;

public class QuestionInvestiActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(butterknife.R.id.title)
    TextView mTitle;
    @BindView(R.id.description)
    TextView mDescription;
    @BindView(R.id.subject)
    TextView mSubject;
    @BindView(R.id.value)
    TextView mAnswer;
    @BindView(R.id.submit)
    ImageView mSubmit;
    @BindView(R.id.iv_qrcode)
    ImageView mQrCode;

    private StreeBean mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the annotated ids in it.
        setContentView(R.layout.activity_question_investi);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .autoDarkModeEnable(true)
                .init();
        ButterKnife.bind(this);
        // mData must arrive as a StreeBean extra named "data", since initData and the QR and
        // submit handlers all read its fields.
        mData = (StreeBean) getIntent().getSerializableExtra("data");
        setOnClick();
        initData();
    }

    private void initData() {
        mTitle.setText(mData.surveyName);
        mDescription.setText(mData.surveyDescription);
        mSubject.setText(mData.subject);
    }

    private void setOnClick() {
        mIvBack.setOnClickListener(view -> finish());
        mSubmit.setOnClickListener(view -> {
            // Whitespace is trimmed first, so an answer of only spaces counts as empty and is
            // never posted.
            String trim = mAnswer.getText().toString().trim();
            if (TextUtils.isEmpty(trim)) {
                MyUtils.ShowToast("请输入内容");
            } else {
                submitData(trim);
            }
        });
        mQrCode.setOnClickListener(view -> {
            ShowQrCodeDialog(mData.qrCode);
        });
    }

    /**
     * 提交问卷
     */
    private void submitData(String answer) {
        MyHashMap<String, String> params = new MyHashMap<>();
        // Concatenating with "" turns the id into its string form, whatever its declared type.
        params.put("id", ""+mData.id);
        params.put("answer", answer);
        OkHttpClientUtil.getInstance().postDataAsyncGG(QuestionInvestiActivity.this, "survey/addSubject", params, new OkHttpClientUtil.MyNetCall() {
            @Override
            public void success(Call call, String response) throws IOException {
                String code = JsonManage.GetString(response, "code");
                // On "200" the server's own msg is shown. The screen closes after any reply but
                // stays open, showing "提交失败", on a network failure.
                if (code.equals("200")) {
                    String msg = JsonManage.GetString(response, "msg");
                    MyUtils.ShowToast(msg);
                } else {
                    MyUtils.ShowToast("提交失败");
                }
                finish();
            }

            @Override
            public void failed(Call call, IOException e) {
                MyUtils.ShowToast("提交失败");
            }
        });
    }

    //弹窗二维码
    private void ShowQrCodeDialog(String qq) {
        BottomDialogView.Builder builder = new BottomDialogView.Builder(QuestionInvestiActivity.this);
        View v = View.inflate(QuestionInvestiActivity.this, R.layout.qrcode_show_dialog, null);
        SquareImageView sImg = v.findViewById(R.id.sImg);
        // Glide loads the qrCode address into the square image. The dialog is centred, 0.8 of the
        // screen width, and closes when the image is tapped.
        Glide.with(QuestionInvestiActivity.this).load(qq).into(sImg);
        BottomDialogView bottomDialogView = builder.view(v).WindowMode(builder.MODE_WAPPCONTENT)
                .WindowWidth((int) (ConfigAll.getInstance().getScreenWidth() * 0.8)).GravityMode(builder.GRAVITY_CENTER)
                .build();
        bottomDialogView.show();
        sImg.setOnClickListener(view -> bottomDialogView.dismiss());
    }


}
