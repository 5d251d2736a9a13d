/*
 * Binds each StreeBean to a question_stree_item row with a 1-based index, the survey name, a
 * shortened start–end range and a status dot. Each row's tv_enter view is tagged with its item's
 * list position and uses the one click listener passed to the constructor.
 */
package com.elredex.popul.zk.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hywl.popul.R;
import com.elredex.popul.zk.bean.StreeBean;

public class StreeListAdapter extends BaseQuickAdapter<StreeBean, BaseViewHolder> {

    private View.OnClickListener mOnClicListener;

    public StreeListAdapter(View.OnClickListener listener) {
        super(R.layout.question_stree_item);
        mOnClicListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, StreeBean item) {
        helper.setText(R.id.tv_index, (getItemPosition(item) + 1) + "");
        helper.setText(R.id.title, item.surveyName);
        // Keeps only the first ten characters of each string. Both createDate and endTime must be
        // non-null and at least ten characters long, or substring throws.
        String startTime = item.createDate.substring(0, 10);
        String endTime = item.endTime.substring(0, 10);
        helper.setText(R.id.start_time, startTime + "至" + endTime);
        // The codes map differently from ProviceListAdapter: "0" shows in progress, "1" shows
        // finished, and anything else shows pending start. The status must be non-null, or equals
        // throws.
        if (item.status.equals("0")) {
            helper.setText(R.id.tv_state, "进行中");
            helper.setBackgroundResource(R.id.iv_state, R.drawable.shape_greeen_dot);
        } else if (item.status.equals("1")) {
            helper.setText(R.id.tv_state, "已完结");
            helper.setBackgroundResource(R.id.iv_state, R.drawable.shape_grey_dot);
        } else {
            helper.setText(R.id.tv_state, "待开启");
            helper.setBackgroundResource(R.id.iv_state, R.drawable.shape_blue_dot);
        }
        helper.getView(R.id.tv_enter).setTag(getItemPosition(item));
        helper.getView(R.id.tv_enter).setOnClickListener(mOnClicListener);
    }
}
