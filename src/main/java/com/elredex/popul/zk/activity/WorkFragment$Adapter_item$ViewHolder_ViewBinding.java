/*
 * Binds a row's name TextView into a WorkFragment row holder and clears it on unbind. There is no
 * decor-view constructor, so the row's root view must be passed in. Calling unbind twice throws.
 */
package com.elredex.popul.zk.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hywl.popul.R;

public class WorkFragment$Adapter_item$ViewHolder_ViewBinding implements Unbinder {
  private WorkFragment.Adapter_item.ViewHolder target;

  public WorkFragment$Adapter_item$ViewHolder_ViewBinding(WorkFragment.Adapter_item.ViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkFragment.Adapter_item.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
