/*
 * Wires the fourteen view fields of one project-row holder to their ids inside an inflated row
 * view, and clears them again when unbound. The constructor fills every field from the given
 * source view, and unbind nulls the same fields. The two must stay in step: a field added to the
 * holder needs both a lookup here and a matching reset in unbind.
 */
package com.elredex.popul.zk.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hywl.popul.R;

public class ProjectInfoActivity$Adapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private ProjectInfoActivity.Adapter.ViewHolder target;

  public ProjectInfoActivity$Adapter$ViewHolder_ViewBinding(ProjectInfoActivity.Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the id inside source and casts it to the given class; if the view is
    // missing, ButterKnife throws, and the quoted field name appears in the message.
    target.teIndex = Utils.findRequiredViewAsType(source, R.id.teIndex, "field 'teIndex'", TextView.class);
    target.teItem = Utils.findRequiredViewAsType(source, R.id.teItem, "field 'teItem'", TextView.class);
    target.teJsdw = Utils.findRequiredViewAsType(source, R.id.teJsdw, "field 'teJsdw'", TextView.class);
    target.teZjly = Utils.findRequiredViewAsType(source, R.id.teZjly, "field 'teZjly'", TextView.class);
    target.teMoney = Utils.findRequiredViewAsType(source, R.id.teMoney, "field 'teMoney'", TextView.class);
    // The layout id listView_item and the field name listViewItem differ, so renaming either side
    // needs care.
    target.listViewItem = Utils.findRequiredViewAsType(source, R.id.listView_item, "field 'listViewItem'", ListView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.teJdap = Utils.findRequiredViewAsType(source, R.id.teJdap, "field 'teJdap'", TextView.class);
    target.teZrld = Utils.findRequiredViewAsType(source, R.id.teZrld, "field 'teZrld'", TextView.class);
    target.teLxr = Utils.findRequiredViewAsType(source, R.id.teLxr, "field 'teLxr'", TextView.class);
    target.teZrks = Utils.findRequiredViewAsType(source, R.id.teZrks, "field 'teZrks'", TextView.class);
    target.tePhks = Utils.findRequiredViewAsType(source, R.id.tePhks, "field 'tePhks'", TextView.class);
    target.teMqgzjz = Utils.findRequiredViewAsType(source, R.id.teMqgzjz, "field 'teMqgzjz'", TextView.class);
    target.tePro = Utils.findRequiredViewAsType(source, R.id.tePro, "field 'tePro'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectInfoActivity.Adapter.ViewHolder target = this.target;
    // Unbinding is allowed once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the holder even
    // while the resets below run.
    this.target = null;

    target.teIndex = null;
    target.teItem = null;
    target.teJsdw = null;
    target.teZjly = null;
    target.teMoney = null;
    target.listViewItem = null;
    target.llContent = null;
    target.teJdap = null;
    target.teZrld = null;
    target.teLxr = null;
    target.teZrks = null;
    target.tePhks = null;
    target.teMqgzjz = null;
    target.tePro = null;
  }
}
