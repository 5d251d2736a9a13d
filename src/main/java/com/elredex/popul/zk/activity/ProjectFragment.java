/*
 * Lists projects from the server. On view creation it requests the project list, keeps the
 * "records" array in the static ssInfo, and attaches Adapter, which shows each record's
 * projectName. Tapping a row opens ProjectInfoActivity with the project name and the row position;
 * tapping the QR image opens a fixed QR image in a centred dialog.
 */
package com.elredex.popul.zk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.donkingliang.imageselector.view.SquareImageView;
import com.hywl.popul.R;
import com.elredex.popul.zk.ConfigAll;
import com.elredex.popul.zk.http.JsonManage;
import com.elredex.popul.zk.http.OkHttpClientUtil;
import com.elredex.popul.zk.utils.MyHashMap;
import com.elredex.popul.zk.view.BottomDialogView;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

public class ProjectFragment extends Fragment {

    /**
     * Public and static, so the loaded records stay reachable outside this fragment. It is null
     * until the first successful request, and each success replaces it.
     */
    public static ArrayList<MyHashMap<String, String>> ssInfo;
    private ListView listView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.project_fragment_layout, container, false);
        listView = view.findViewById(R.id.listView);
        getSSGC();
        // The position sent is the row's index into ssInfo at the time of the tap, and the title
        // is read from that same record.
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", ssInfo.get(position).get("projectName"));
            bundle.putInt("position", position);
            Intent intent = new Intent(getActivity(), ProjectInfoActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        view.findViewById(R.id.imgQRCode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowQrCodeDialog();
            }
        });
        return view;
    }

    /**
     * Same centred, half-width dialog as in PopulFragmentOne, but always showing the R.mipmap.myd
     * image; tapping the image closes it.
     */
    private void ShowQrCodeDialog() {
        BottomDialogView.Builder builder = new BottomDialogView.Builder(getActivity());
        View view = View.inflate(getActivity(), R.layout.qrcode_show_dialog, null);
        SquareImageView imageView = view.findViewById(R.id.sImg);
        imageView.setImageResource(R.mipmap.myd);
        BottomDialogView dialog = builder.view(view)
                .WindowMode(builder.MODE_WAPPCONTENT)//窗体内容的填充方式
                .WindowWidth((int) (ConfigAll.getInstance().getScreenWidth() * 0.5))//窗口宽度,如果不设置的话,按照屏幕来计算
                .GravityMode(builder.GRAVITY_CENTER)//窗体在屏幕上的位置
                .build();
        dialog.show();
        imageView.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    private void getSSGC() {
        MyHashMap<String, String> params = new MyHashMap<>();

        // The list sits one level down: the reply's data object holds a "records" array. Only a
        // "200" code replaces ssInfo and installs a fresh Adapter.
        OkHttpClientUtil.getInstance().getDataAsync("pension/queryPension", params, new OkHttpClientUtil.MyNetCall() {
            @Override
            public void success(Call call, String response) throws IOException {
                if (JsonManage.GetString(response, "code").equals("200")) {
                    String ss = JsonManage.GetString(response, "data");
                    ssInfo = JsonManage.GetMyArrayMap(JsonManage.GetString(ss, "records"));
                    listView.setAdapter(new Adapter());
                }
            }

            @Override
            public void failed(Call call, IOException e) {

            }
        });
    }

    class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Row count follows ssInfo, which getSSGC sets before it creates the adapter.
            return ssInfo.size();
        }

        @Override
        public Object getItem(int position) {
            return ssInfo.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply the positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // New rows get a holder stored as the view's tag; recycled rows reuse that holder, so
            // each call only sets the text.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.project_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.textView.setText(ssInfo.get(position).get("projectName"));
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.textView)
            TextView textView;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
