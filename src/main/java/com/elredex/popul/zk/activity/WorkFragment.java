/*
 * Loads reception records for the current user's unit and shows them in two lists: one shows each
 * record's time, the other its receptionist. Both adapters read the shared ssInfo list, which the
 * request callback replaces before attaching a fresh adapter to each list. After the adapters are
 * set, MyUtils resizes both lists.
 */
package com.elredex.popul.zk.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hywl.popul.R;
import com.elredex.popul.zk.ConfigAll;
import com.elredex.popul.zk.http.JsonManage;
import com.elredex.popul.zk.http.OkHttpClientUtil;
import com.elredex.popul.zk.utils.MyHashMap;
import com.elredex.popul.zk.utils.MyUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

public class WorkFragment extends Fragment {

    private View view;
    /**
     * Starts empty and is replaced whole by each successful response. Both adapters read it
     * directly, so their row counts follow it.
     */
    private ArrayList<MyHashMap<String, String>> ssInfo = new ArrayList<>();
    private ListView listView1;
    private ListView listView2;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.work_layout_4,
                container, false);
        listView1 = view.findViewById(R.id.list1);
        listView2 = view.findViewById(R.id.list2);
        getJDGZ();
        return view;
    }

    /**
     * 获取街道工作
     */
    private void getJDGZ() {
        MyHashMap<String, String> map = new MyHashMap<>();
        // The unit id comes from the current user's id in ConfigAll, so getUserInfo must already
        // hold it when the view is created.
        map.put("unitId", ConfigAll.getInstance().getUserInfo().get("id"));
        OkHttpClientUtil.getInstance().getDataAsync("reception/selectInfo", map, new OkHttpClientUtil.MyNetCall() {
            @Override
            public void success(Call call, String response) throws IOException {
                if (JsonManage.GetString(response, "code").equals("200")) {
                    // The records are read from data.receptionList.
                    String receptionList = JsonManage.GetString(JsonManage.GetString(response, "data"), "receptionList");
                    ssInfo = JsonManage.GetMyArrayMap(receptionList);
                    // The adapters are attached only after ssInfo is replaced; 0 and 1 choose
                    // which field each list shows.
                    listView1.setAdapter(new Adapter_item(0));
                    listView2.setAdapter(new Adapter_item(1));
                    // Runs after setAdapter, so the resizing sees the rows just attached.
                    MyUtils.setListViewHeightBaseOnChildren(listView1);
                    MyUtils.setListViewHeightBaseOnChildren(listView2);
                }
            }

            @Override
            public void failed(Call call, IOException e) {

            }
        });
    }

    class Adapter_item extends BaseAdapter {

        /**
         * 0 shows receptionTime, and any other value shows receptionist.
         */
        int index;

        public Adapter_item(int index) {
            this.index = index;
        }

        @Override
        public int getCount() {
            return ssInfo.size();
        }

        @Override
        public Object getItem(int position) {
            return ssInfo.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are reused. A new row and holder are created, and the holder is stored as the
            // tag, only when no convertView is offered; otherwise the stored holder is read back.
            if (convertView == null) {
                convertView = View.inflate(WorkFragment.this.getContext(), R.layout.item_jd,
                        null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (index == 0) {
                // A missing key yields null, which TextView shows as empty text.
                holder.name.setText(ssInfo.get(position).get("receptionTime"));
            } else {
                holder.name.setText(ssInfo.get(position).get("receptionist"));
            }
            return convertView;
        }

        class ViewHolder {

            @BindView(R.id.name)
            TextView name;

            ViewHolder(View view) {
                // Fills name from the row view; the Unbinder that bind returns is not kept.
                ButterKnife.bind(this, view);
            }
        }

    }



}
