/*
 * Fragment that shows a title and a message taken from its arguments bundle. When these are absent
 * it falls back to "no data" and "please scan a tag" prompts.
 */
package com.elredex.popul.zk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hywl.popul.R;

public class EmptyFragment extends Fragment {//实现了一个空的Fragment提示信息

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contextView = inflater.inflate(R.layout.fragment_empty, container, false);
        // The defaults apply when no arguments bundle was set. They also apply when the bundle
        // lacks the "title" or "message" key, because getString then returns its second argument.
        String title = "暂无数据", message = "请扫描标签";
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title", "暂无数据");
            message = bundle.getString("message", "请扫描标签");
        }
        TextView showTele = contextView.findViewById(R.id.te_message);
        TextView showTitle = contextView.findViewById(R.id.te_title);
        showTitle.setText(title);
        showTele.setText(message);
        return contextView;
    }
}
