/*
 * Shows the latest reception-day notice. On creation it fetches one record from the
 * /Reception/getNewReception endpoint. When the response code is "200", it writes the record's
 * fields into seven labelled text views. Failures and other codes leave the layout's own text in
 * place.
 */
package com.elredex.popul.zk.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.hywl.popul.R;
import com.elredex.popul.zk.BaseActivity;
import com.elredex.popul.zk.http.JsonManage;
import com.elredex.popul.zk.http.OkHttpClientUtil;
import com.elredex.popul.zk.utils.MyHashMap;

import java.io.IOException;

import okhttp3.Call;

public class NoticeActivity extends BaseActivity {

    @BindView(R.id.teDB)
    TextView teDB;
    @BindView(R.id.teZW)
    TextView teZW;
    @BindView(R.id.teTime)
    TextView teTime;
    @BindView(R.id.tePlace)
    TextView tePlace;
    @BindView(R.id.teAddress)
    TextView teAddress;
    @BindView(R.id.tePhone)
    TextView tePhone;
    @BindView(R.id.teFBTime)
    TextView teFBTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_notice);
        setHeadText("人大代表接待日通告");
        getGG();

    }

    /**
     * Sends the GET with no parameters; the "data" field of a successful response is passed to
     * init and logged.
     */
    private void getGG() {
        OkHttpClientUtil.getInstance().getDataAsyncGG("/Reception/getNewReception", null, new OkHttpClientUtil.MyNetCall() {
            @Override
            public void success(Call call, String response) throws IOException {
                //初始化
                String code = JsonManage.GetString(response, "code");
                if (code.equals("200")) {
                    String data = JsonManage.GetString(response, "data");
                    init(data);
                    LogUtils.d("dxy",data);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
            }
        });
    }

    /**
     * A key absent from the map shows as empty text after its label.
     */
    private void init(String info) {
        // Parses the data JSON into a map. ReceptionAddress fills both the place line and the
        // address line, and NoticeTime is shown without a label.
        MyHashMap<String, String> infoMap = JsonManage.GetMyMap(info);
        teDB.setText("1、接待代表："+infoMap.get("ReceptionName"));
        teZW.setText("职务："+infoMap.get("post"));
        teTime.setText("2、接待时间："+infoMap.get("ReceptionTime"));
        tePlace.setText("3、接待地点："+infoMap.get("ReceptionAddress"));
        teAddress.setText("地址："+infoMap.get("ReceptionAddress"));
        tePhone.setText("电话："+infoMap.get("phone"));
        teFBTime.setText(infoMap.get("NoticeTime"));

    }
}
