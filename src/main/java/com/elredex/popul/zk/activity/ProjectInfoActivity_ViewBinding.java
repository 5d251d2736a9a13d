/*
 * Binds the activity's listView, teTitle and teMoney fields to their ids and clears them on
 * unbind.
 */
package com.elredex.popul.zk.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hywl.popul.R;

public class ProjectInfoActivity_ViewBinding implements Unbinder {
  private ProjectInfoActivity target;

  public ProjectInfoActivity_ViewBinding(ProjectInfoActivity target) {
    // Without an explicit root, the window's decor view is used, so the content must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ProjectInfoActivity_ViewBinding(ProjectInfoActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.teTitle = Utils.findRequiredViewAsType(source, R.id.teTitle, "field 'teTitle'", TextView.class);
    target.teMoney = Utils.findRequiredViewAsType(source, R.id.teMoney, "field 'teMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectInfoActivity target = this.target;
    // Unbinding twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.teTitle = null;
    target.teMoney = null;
  }
}
