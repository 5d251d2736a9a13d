/*
 * Shows the details of one project picked on an earlier screen. onCreate reads a title and a
 * position from the intent extras, copies the map at that position from ProjectFragment.ssInfo
 * into its own list, and attaches Adapter. Adapter.getView fills a row's text fields from string
 * keys in that map. It loads the four quarter entries into the shared currentList and shows them
 * both in a nested list through Adapter_item and as child views in llContent. int2chineseNum turns
 * row and quarter numbers into Chinese numerals for labels.
 */
package com.elredex.popul.zk.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hywl.popul.R;
import com.elredex.popul.zk.BaseActivity;
import com.elredex.popul.zk.bean.ProjectBean;
import com.elredex.popul.zk.utils.MyHashMap;
import com.elredex.popul.zk.utils.MyUtils;

import java.util.ArrayList;

//项目详情页面

/**
 * 1.进入页面的时候  已经选择了这个项目
 * 2.从传入的数据中得到选择项目的名字和位置
 * 3.解析按季度填写的数据为按季度排版
 */
public class ProjectInfoActivity extends BaseActivity {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.teTitle)
    TextView teTitle;
    @BindView(R.id.teMoney)
    TextView teMoney;
    /**
     * onCreate adds exactly one map here, so the outer list shows one row.
     */
    private ArrayList<MyHashMap<String, String>> ssInfo = new ArrayList<>();//选中项目的信息
    /**
     * Shared by Adapter.getView, which clears and refills it for each row, and by Adapter_item,
     * which reads whatever it holds at that moment.
     */
    private ArrayList<String> currentList = new ArrayList<>();//当前季度数据
    public static ArrayList<ProjectBean> beanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_project_info);
        setHeadText("项目详情");

        Bundle extras = getIntent().getExtras();
        // A missing "title" extra gives an empty heading instead of null.
        String title = extras.getString("title","");
        // The position must be a valid index in ProjectFragment.ssInfo, or get throws
        // IndexOutOfBoundsException.
        ssInfo.add(ProjectFragment.ssInfo.get(extras.getInt("position")));
        teTitle.setText(title);

        // Set after ssInfo is filled, so the adapter's first getCount returns 1.
        listView.setAdapter(new Adapter());
    }

    class Adapter extends BaseAdapter {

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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // On first use a row is inflated and its holder stored as the tag; recycled rows reuse
            // the tagged holder instead of looking views up again.
            if (convertView == null) {
                convertView = View.inflate(ProjectInfoActivity.this, R.layout.project_info_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.teIndex.setVisibility(View.GONE);
            // The label is set but hidden by the line above; for position 0 it would read "(一)".
            holder.teIndex.setText("(" + int2chineseNum(position + 1) + ")");
            holder.teMoney.setText(ssInfo.get(position).get("invest")); //投资资金
            holder.teItem.setText(ssInfo.get(position).get("construction"));//工程项目
            holder.teZrld.setText(ssInfo.get(position).get("supervision"));//监管人
            holder.teLxr.setText(ssInfo.get(position).get("dutyLeadership"));//责任领导
            holder.teZrks.setText(ssInfo.get(position).get("dutyOffice"));  //责任科室
            holder.tePhks.setText(ssInfo.get(position).get("coordinateOffice"));//协调科室
            holder.teJsdw.setText(ssInfo.get(position).get("constructionUnit"));//建设单位
            holder.teZjly.setText(ssInfo.get(position).get("capitalSource"));   //资金来源
            holder.teMqgzjz.setText(ssInfo.get(position).get("workProgress"));//当前工作进展
            holder.tePro.setText(ssInfo.get(position).get("jobSchedule"));// 当前进度安排

            //解析四个季度的数据  四个季度用list 形式装载 listtiem表 显示
            currentList.clear();
            // The order of these adds fixes the numbering: index 0 is labelled the first quarter,
            // index 3 the fourth.
            currentList.add(ssInfo.get(position).get("firstQuarter"));//第一季度
            currentList.add(ssInfo.get(position).get("secondQuarter"));//第二季度
            currentList.add(ssInfo.get(position).get("thirdQuarter"));//第三季度
            currentList.add(ssInfo.get(position).get("fourthQuarter"));//第四季度

            // This adapter has no data of its own; it reads currentList, which holds four entries
            // at this point.
            holder.listViewItem.setAdapter(new Adapter_item());

            MyUtils.setListViewHeightBaseOnChildren(holder.listViewItem);

            // A recycled row still holds the quarter views from its last binding, and without this
            // they would pile up.
            holder.llContent.removeAllViews();
            for (int i = 0; i < currentList.size(); i++) {
                View inflate = getLayoutInflater().inflate(R.layout.project_info_item_child, null);
                View viewDiver = inflate.findViewById(R.id.viewDiver);
                // The divider is hidden only on the last child, i == 3 for the four quarters.
                if (i==currentList.size()-1){
                    viewDiver.setVisibility(View.GONE);
                }
                TextView teTitle = inflate.findViewById(R.id.teTitle);
                TextView teContent = inflate.findViewById(R.id.teContent);
                // For example, i = 0 gives "第一季度".
                teTitle.setText("第" + int2chineseNum(i+1) + "季度");
                teContent.setText(currentList.get(i));
                holder.llContent.addView(inflate);
            }

            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.teIndex)
            TextView teIndex;
            @BindView(R.id.teItem)
            TextView teItem;
            @BindView(R.id.teJsdw)
            TextView teJsdw;
            @BindView(R.id.teZjly)
            TextView teZjly;
            @BindView(R.id.teMoney)
            TextView teMoney;
            @BindView(R.id.listView_item)
            ListView listViewItem;
            @BindView(R.id.llContent)
            LinearLayout llContent;
            @BindView(R.id.teJdap)
            TextView teJdap;
            @BindView(R.id.teZrld)
            TextView teZrld;
            @BindView(R.id.teLxr)
            TextView teLxr;
            @BindView(R.id.teZrks)
            TextView teZrks;
            @BindView(R.id.tePhks)
            TextView tePhks;
            @BindView(R.id.teMqgzjz)
            TextView teMqgzjz;
            @BindView(R.id.tePro)
            TextView tePro;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    class Adapter_item extends BaseAdapter {

        @Override
        public int getCount() {
            // The count follows currentList, which is four after any outer getView.
            return currentList.size();
        }

        @Override
        public Object getItem(int position) {
            return currentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(ProjectInfoActivity.this, R.layout.project_info_item_child, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Position 2 gives "第三季度", the same label the llContent loop builds.
            holder.teTitle.setText("第" + int2chineseNum(position + 1) + "季度");
            holder.teContent.setText(currentList.get(position));
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.teTitle)
            TextView teTitle;
            @BindView(R.id.teContent)
            TextView teContent;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Builds the numeral from the lowest digit up, putting each digit word before its place unit,
     * then merges the zeros. For example, 105 becomes "五", then "零十五", then "一百零十五", and "零十"
     * collapses to "零", giving "一百零五". For 10 the result is "一十", because the trailing "零" is
     * removed. Zero or negative input skips the loop and returns "". An int has at most ten
     * digits, so index never goes past the twelve units.
     */
    public static String int2chineseNum(int num) {
        String changeNum[] = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        String unit[] = {"", "十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千"};
        String chineseNum = "";
        int index = 0;
        while (num > 0) {
            // num % 10 picks the digit word and index picks the unit for that digit's place.
            chineseNum = changeNum[num % 10] + unit[index] + chineseNum;
            num = num / 10;
            index++;
        }
        // 合并多余的零
        return chineseNum
                .replaceAll("零[千百十]", "零")
                .replaceAll("零+万", "万")
                .replaceAll("零+亿", "亿")
                .replaceAll("亿万", "亿零")
                .replaceAll("零+", "零")
                .replaceAll("零$", "");
    }

}
