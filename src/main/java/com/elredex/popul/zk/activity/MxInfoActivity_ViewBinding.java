/*
 * Fills MxInfoActivity's nine annotated view fields from a view tree and nulls them on unbind.
 * Without an explicit root, the window's decor view is searched. Each lookup throws with a message
 * naming the field when the ID is absent or the view is of another type, so the searched tree must
 * hold every one of these IDs.
 */
package com.elredex.popul.zk.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hywl.popul.R;
import com.elredex.popul.zk.view.OvalImageView;

public class MxInfoActivity_ViewBinding implements Unbinder {
  private MxInfoActivity target;

  public MxInfoActivity_ViewBinding(MxInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MxInfoActivity_ViewBinding(MxInfoActivity target, View source) {
    // Each field is resolved on its own against the same root, so the order of these lookups does
    // not matter.
    this.target = target;

    target.teTitle = Utils.findRequiredViewAsType(source, R.id.teTitle, "field 'teTitle'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", OvalImageView.class);
    target.teInfo = Utils.findRequiredViewAsType(source, R.id.teInfo, "field 'teInfo'", TextView.class);
    target.imaBack = Utils.findRequiredViewAsType(source, R.id.ima_back, "field 'imaBack'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.teHead = Utils.findRequiredViewAsType(source, R.id.te_head, "field 'teHead'", TextView.class);
    target.imaMx = Utils.findRequiredViewAsType(source, R.id.ima_mx, "field 'imaMx'", ImageView.class);
    target.reHead = Utils.findRequiredViewAsType(source, R.id.re_head, "field 'reHead'", RelativeLayout.class);
    target.baseLayout = Utils.findRequiredViewAsType(source, R.id.base_layout, "field 'baseLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MxInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teTitle = null;
    target.imageView = null;
    target.teInfo = null;
    target.imaBack = null;
    target.llBack = null;
    target.teHead = null;
    target.imaMx = null;
    target.reHead = null;
    target.baseLayout = null;
  }
}
