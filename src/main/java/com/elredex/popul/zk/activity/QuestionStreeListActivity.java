/*
 * Lists surveys fetched from the server and opens the matching questionnaire screen when an open
 * survey is tapped. onCreate binds the views, wires the back button and installs the adapter
 * before requesting the first page, so the callback can fill mAdapter. The response is regrouped
 * by status: status "0" first, any other status next, and "1" last. Tapping an item whose status
 * is not "0" does nothing.
 */
package com.elredex.popul.zk.activity;

import android.content.Intent;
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
import com.elredex.popul.zk.adapter.StreeListAdapter;
import com.elredex.popul.zk.bean.StreeBean;
import com.elredex.popul.zk.http.JsonManage;
import com.elredex.popul.zk.http.OkHttpClientUtil;
import com.elredex.popul.zk.utils.MyHashMap;
import com.elredex.popul.zk.utils.Zxing;
import com.elredex.popul.zk.view.BottomDialogView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class QuestionStreeListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.list_recyclerview)
    RecyclerView mListRecyclview;
    //适配器
    private StreeListAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stree_question_list);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .autoDarkModeEnable(true)
                .init();
        ButterKnife.bind(this);
        setOnClick();
        initAdapter();
        getStreeData();
    }

    private void initAdapter() {
        mAdapter = new StreeListAdapter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag must hold the row position as an Integer, or this cast throws.
                int index = (int) v.getTag();
                StreeBean bean = mAdapter.getItem(index);
                if (bean.status.equals("0")) {
                    // questionClass "0" opens QuestionActivity with only the id. Any other value
                    // opens QuestionInvestiActivity with the whole bean.
                    if (bean.questionClass.equals("0")) {
                        Intent intent = new Intent(QuestionStreeListActivity.this, QuestionActivity.class);
                        // Concatenating with "" sends the id as a String extra whatever its field
                        // type.
                        intent.putExtra("id", "" + bean.id);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(QuestionStreeListActivity.this, QuestionInvestiActivity.class);
                        // Passing the bean as an extra needs StreeBean to be Serializable or
                        // Parcelable for a putExtra overload to accept it.
                        intent.putExtra("data", bean);
                        startActivity(intent);
                    }
                }
            }
        });
        mListRecyclview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mListRecyclview.setAdapter(mAdapter);
    }

    private void setOnClick() {
        mIvBack.setOnClickListener(v -> finish());
    }

    //获取街道列表
    private void getStreeData() {
        MyHashMap map = new MyHashMap();
        // Only the first page of 20 surveys is requested here.
        map.put("page", "1");
        map.put("pagesize", "20");
        try {
            OkHttpClientUtil.getInstance().postJsonAsync(this,"","survey/selecctSurvey", map.toString(), new OkHttpClientUtil.MyNetCall() {
                @Override
                public void success(Call call, String response) throws IOException {
                    if (JsonManage.GetString(response, "code").equals("200")) {
                        // The surveys are read from the top-level list field of the response.
                        String list = JsonManage.GetString(response, "list");
                        List<StreeBean> data = new Gson().fromJson(list, new TypeToken<List<StreeBean>>() {
                        }.getType());
                        Log.e("------------", "" + data.size());
                        // list1 takes status "0", list3 takes status "1", and list2 takes every
                        // other status. For example, statuses 1, 0, 2, 0 come out as 0, 0, 2, 1,
                        // keeping server order within each group.
                        List<StreeBean> list1 = new ArrayList<>();
                        List<StreeBean> list2 = new ArrayList<>();
                        List<StreeBean> list3 = new ArrayList<>();
                        // 排序：status 为 "0" 的在前，其他居中，"1" 的在后
                        for (StreeBean bean : data) {
                            if (bean.status.equals("0")) {
                                list1.add(bean);
                            } else if (bean.status.equals("1")) {
                                list3.add(bean);
                            } else {
                                list2.add(bean);
                            }
                        }
                        list1.addAll(list2);
                        list1.addAll(list3);
                        // Replaces the adapter's whole data set with the regrouped list.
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
            OkHttpClientUtil.getInstance().postJsonAsyncHost(this,"manager/dbwarehouse/legislation/queryLegislationInfoDeatilRealTime", map.toString(), new OkHttpClientUtil.MyNetCall() {
                @Override
                public void success(Call call, String response) throws IOException {
                    if (JsonManage.GetString(response, "code").equals("200")) {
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
        mSquareImageView.setImageBitmap(Zxing.createQRCodeBitmap(url, 800, 800, "UTF-8", "H", "1", Color.BLACK, Color.WHITE));
        BottomDialogView dialog = builder.view(view)
                .WindowMode(builder.MODE_WAPPCONTENT)
                .WindowWidth((int) (ConfigAll.getInstance().getScreenWidth() * 0.8))
                .GravityMode(builder.GRAVITY_CENTER).build();
        dialog.show();
        mSquareImageView.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }
}
