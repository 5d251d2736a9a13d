/*
 * Binds each ProvoiceBean to a question_provice_item row. Each row shows a 1-based index, the
 * name, the vkssj and vjssj values joined by "至" (to), and a coloured dot with a state label.
 * Every row's show_qrcode view is tagged with its item's list position and uses the single
 * listener passed to the constructor, so that listener reads the tag to find which item was
 * tapped.
 */
package com.elredex.popul.zk.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hywl.popul.R;
import com.elredex.popul.zk.bean.ProvoiceBean;

public class ProviceListAdapter extends BaseQuickAdapter<ProvoiceBean, BaseViewHolder> {

    private View.OnClickListener mOnClicListener;

    public ProviceListAdapter(View.OnClickListener listener) {
        super(R.layout.question_provice_item);
        mOnClicListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvoiceBean item) {
        helper.setText(R.id.tv_index, (getItemPosition(item) + 1) + "");
        helper.setText(R.id.title, item.vname);

        helper.setText(R.id.start_time, item.vkssj + "至" + item.vjssj);
        // A state of 0 shows in progress (green), 1 shows pending start (blue), and any other
        // value shows finished (grey). The state must be non-null, because it is unboxed in this
        // comparison.
        if (item.state == 0) {
            helper.setText(R.id.tv_state, "进行中");
            helper.setBackgroundResource(R.id.iv_state, R.drawable.shape_greeen_dot);
        } else if (item.state == 1) {
            helper.setText(R.id.tv_state, "待开启");
            helper.setBackgroundResource(R.id.iv_state, R.drawable.shape_blue_dot);
        } else {
            helper.setText(R.id.tv_state, "已完结");
            helper.setBackgroundResource(R.id.iv_state, R.drawable.shape_grey_dot);
        }
        helper.getView(R.id.show_qrcode).setTag(getItemPosition(item));
        helper.getView(R.id.show_qrcode).setOnClickListener(mOnClicListener);
    }
}
