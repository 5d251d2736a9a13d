/*
 * Binds and releases the text view of a ProjectFragment list row. The constructor looks up
 * R.id.textView in the row view as a TextView and stores it on the holder; unbind clears it.
 */
package com.elredex.popul.zk.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hywl.popul.R;

public class ProjectFragment$Adapter$ViewHolder_ViewBinding implements Unbinder {
    private ProjectFragment.Adapter.ViewHolder target;

    @UiThread
    public ProjectFragment$Adapter$ViewHolder_ViewBinding(ProjectFragment.Adapter.ViewHolder target, View source) {
        this.target = target;

        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectFragment.Adapter.ViewHolder target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
    }
}
