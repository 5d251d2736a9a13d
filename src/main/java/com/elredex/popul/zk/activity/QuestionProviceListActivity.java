/*
 * Shows a list of legislation items fetched from the server; tapping one fetches its detail and
 * shows its QR code in a centered dialog. onCreate binds the views, wires the back button and
 * installs the adapter, and only then starts the list request, so the response callback finds
 * mAdapter already set. The list response is split by date into not started, in progress and ended
 * groups, which are shown in that order. A tapped row's position reaches the click handler through
 * the view's tag.
 */
package com.elredex.popul.zk.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.donkingliang.imageselector.view.SquareImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hywl.popul.R;
import com.elredex.popul.zk.BaseActivity;
import com.elredex.popul.zk.ConfigAll;
import com.elredex.popul.zk.adapter.ProviceListAdapter;
import com.elredex.popul.zk.bean.ProvoiceBean;
import com.elredex.popul.zk.http.JsonManage;
import com.elredex.popul.zk.http.OkHttpClientUtil;
import com.elredex.popul.zk.utils.MyHashMap;
import com.elredex.popul.zk.utils.Zxing;
import com.elredex.popul.zk.view.BottomDialogView;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class QuestionProviceListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.list_recyclerview)
    RecyclerView mListRecyclview;
    //适配器
    private ProviceListAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provice_question_list);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .autoDarkModeEnable(true)
                .init();
        // Binding must follow setContentView because it looks the ids up in the inflated layout.
        // setOnClick and initAdapter then use the fields it fills.
        ButterKnife.bind(this);
        setOnClick();
        initAdapter();
        getProviceData();
    }

    private void initAdapter() {
        mAdapter = new ProviceListAdapter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag must hold the row position as an Integer; a null tag or a tag of another
                // type makes this cast throw.
                int index=(int)v.getTag();
                ProvoiceBean bean=mAdapter.getItem(index);
                // Only the item's vid is passed on, and the detail response supplies the QR
                // content.
                getProviceDetail(bean.vid);
            }
        });
        mListRecyclview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mListRecyclview.setAdapter(mAdapter);
    }

    private void setOnClick() {
        mIvBack.setOnClickListener(v -> finish());
    }

    //获取省宪法列表
    private void getProviceData() {
        MyHashMap map = new MyHashMap();
        // The same fixed area id is sent with the detail request.
        map.put("areaid", "33021103");
        try {
            OkHttpClientUtil.getInstance().postJsonAsyncHost(this, "manager/dbwarehouse/legislation/queryLegislationInfoRealTime", map.toString(), new OkHttpClientUtil.MyNetCall() {
                @Override
                public void success(Call call, String response) throws IOException {
                    // Any code other than "200" leaves the list unchanged and shows nothing to the
                    // user.
                    if (JsonManage.GetString(response, "code").equals("200")) {
                        String result = JsonManage.GetString(response, "result");
                        List<ProvoiceBean> list = new Gson().fromJson(JsonManage.GetString(result, "legislationInfoRealTimeList"), new TypeToken<List<ProvoiceBean>>() {
                        }.getType());
                        Log.e("------------", "" + list.size());

                        // list1 gathers not-started items (state 1), list2 in-progress items
                        // (state 0) and list3 ended items (state 2).
                        List<ProvoiceBean> list1 = new ArrayList<>();
                        List<ProvoiceBean> list2 = new ArrayList<>();
                        List<ProvoiceBean> list3 = new ArrayList<>();
                        for (ProvoiceBean bean : list) {
                            try {
                                // Dates are parsed as local midnight of that day. An item ends
                                // when its end date's day is over, so it runs all of that day.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                Date kssjDate = simpleDateFormat.parse(bean.vkssj);
                                Date jssjDate = simpleDateFormat.parse(bean.vjssj);
                                // 24*60*60*1000 is 86,400,000, which fits in an int before being
                                // added to the long. For an end day D, the parsed time is 00:00 of
                                // D and the sum is 00:00 of D+1, so the item counts as ended from
                                // that moment.
                                if (jssjDate.getTime() + 24 * 60 * 60 * 1000 <= System.currentTimeMillis()) {
                                    //已结束
                                    bean.state = 2;
                                    list3.add(bean);
                                } else {
                                    // Items that have not started get state 1, items in progress
                                    // state 0.
                                    if (kssjDate.getTime() > System.currentTimeMillis() && System.currentTimeMillis() < jssjDate.getTime()) {
                                        //未开始
                                        bean.state = 1;
                                        list1.add(bean);
                                    } else {
                                        //进行中
                                        bean.state = 0;
                                        list2.add(bean);
                                    }
                                }
                            } catch (ParseException e) {
                                // An item whose start or end string does not parse is only logged
                                // and lands in no bucket, so it never appears in the list.
                                e.printStackTrace();
                            }
                        }
                        // list1 becomes the result: not started, then in progress, then ended,
                        // with the server's order kept inside each group.
                        list1.addAll(list2);
                        list1.addAll(list3);
                        // Replaces the adapter's whole data set with the merged list.
                        mAdapter.setNewInstance(list1);
                    }
                }

                @Override
                public void failed(Call call, IOException e) {

                }
            });
        } catch (IOException e) {
            // An IOException raised while issuing the request is only logged, and the list stays
            // empty.
            e.printStackTrace();
        }
    }

    //省宪法详情
    private void getProviceDetail(String id) {
        MyHashMap map = new MyHashMap();
        map.put("areaid", "33021103");
        map.put("id", id);
        try {
            OkHttpClientUtil.getInstance().postJsonAsyncHost(this, "manager/dbwarehouse/legislation/queryLegislationInfoDeatilRealTime", map.toString(), new OkHttpClientUtil.MyNetCall() {
                @Override
                public void success(Call call, String response) throws IOException {
                    if (JsonManage.GetString(response, "code").equals("200")) {
                        // The QR content is read from the ewm field nested inside result.
                        String result = JsonManage.GetString(JsonManage.GetString(response, "result"), "ewm");
                        ShowQrCodeDialog(result);
                    }
                }

                @Override
                public void failed(Call call, IOException e) {

                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示二维码
     *
     * @param url
     */
    private void ShowQrCodeDialog(String url) {
        BottomDialogView.Builder builder = new BottomDialogView.Builder(this);
        View view = View.inflate(this, R.layout.qrcode_show_dialog, null);
        SquareImageView mSquareImageView = view.findViewById(R.id.sImg);
        // Renders the content as an 800×800 black-on-white bitmap. The remaining arguments go
        // unchanged to Zxing.createQRCodeBitmap.
        mSquareImageView.setImageBitmap(Zxing.createQRCodeBitmap(url, 800, 800, "UTF-8", "H", "1", Color.BLACK, Color.WHITE));
        BottomDialogView dialog = builder.view(view)
                .WindowMode(builder.MODE_WAPPCONTENT)
                .WindowWidth((int) (ConfigAll.getInstance().getScreenWidth() * 0.8))
                .GravityMode(builder.GRAVITY_CENTER).build();
        dialog.show();
        // Tapping the code itself closes the dialog; the lambda captures the dialog built above.
        mSquareImageView.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }
}
