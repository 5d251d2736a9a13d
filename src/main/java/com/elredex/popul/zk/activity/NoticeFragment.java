/*
 * Shows the latest reception notice. When the view is created it binds its text views and requests
 * the notice from the server. On a reply whose code is "200" it parses the data object and fills
 * the name, time, place and publish-time fields, so nothing is shown until that reply arrives.
 */
package com.elredex.popul.zk.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.LogUtils;
import com.hywl.popul.R;
import com.elredex.popul.zk.http.JsonManage;
import com.elredex.popul.zk.http.OkHttpClientUtil;
import com.elredex.popul.zk.utils.MyHashMap;

import java.io.IOException;

import okhttp3.Call;

public class NoticeFragment extends Fragment {

    /**
     * Text views bound in onCreateView; init writes into four of them.
     */
    TextView teDB,teZW,teTime,tePlace,teAddress,tePhone,teFBTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are looked up before getGG runs, so init can write into them once the reply
        // arrives.
        View view = inflater.inflate(R.layout.fragment_notice,container,false);
        teDB = view.findViewById(R.id.teDB);
        teZW = view.findViewById(R.id.teZW);
        teTime = view.findViewById(R.id.teTime);
        tePlace = view.findViewById(R.id.tePlace);
        teAddress = view.findViewById(R.id.teAddress);
        tePhone = view.findViewById(R.id.tePhone);
        teFBTime = view.findViewById(R.id.teFBTime);
        getGG();
        return view;
    }

    private void getGG(){
        // The request has a path and null parameters; only a successful callback changes the
        // screen.
        OkHttpClientUtil.getInstance().getDataAsyncGG("/Reception/getNewReception", null, new OkHttpClientUtil.MyNetCall() {
            @Override
            public void success(Call call, String response) throws IOException {
                // Only a "200" code leads to display; any other code leaves the fields as laid
                // out.
                if (JsonManage.GetString(response, "code").equals("200")) {
                    String gg = JsonManage.GetString(response, "data");
                    init(gg);
                    LogUtils.d("dxy",gg);
                }
            }

            @Override
            public void failed(Call call, IOException e) {

            }
        });
    }

    private void init(String str) {
        MyHashMap map = JsonManage.GetMyMap(str);
        // Name and post are joined as name(post), so "A" and "B" give "A(B)"; the place line pairs
        // the address with the phone the same way.
        teDB.setText(map.get("ReceptionName") + "(" + map.get("post") + ")");
        teTime.setText(map.get("ReceptionTime"));
        tePlace.setText(map.get("ReceptionAddress") + "(" + map.get("phone")+ ")");
        teFBTime.setText(map.get("NoticeTime"));
    }
}
