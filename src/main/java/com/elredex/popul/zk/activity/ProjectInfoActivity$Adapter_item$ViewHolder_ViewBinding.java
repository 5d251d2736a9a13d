/*
 * Wires the title and content text views of one quarter row holder to their ids in the inflated
 * child view, and nulls both again on unbind.
 */
package com.elredex.popul.zk.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hywl.popul.R;

public class ProjectInfoActivity$Adapter_item$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is the guard against a second unbind.
   */
  private ProjectInfoActivity.Adapter_item.ViewHolder target;

  public ProjectInfoActivity$Adapter_item$ViewHolder_ViewBinding(ProjectInfoActivity.Adapter_item.ViewHolder target,
      View source) {
    this.target = target;

    target.teTitle = Utils.findRequiredViewAsType(source, R.id.teTitle, "field 'teTitle'", TextView.class);
    target.teContent = Utils.findRequiredViewAsType(source, R.id.teContent, "field 'teContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectInfoActivity.Adapter_item.ViewHolder target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teTitle = null;
    target.teContent = null;
  }
}
