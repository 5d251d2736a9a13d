/*
 * Fills the activity's nine annotated view fields by id and later clears them. The one-argument
 * constructor searches from the window's decor view, so the content layout must already be set.
 * The two-argument form takes any root view. Each lookup throws, quoting the field, when the id is
 * absent or names a view of another type. unbind nulls its own reference before the fields, so a
 * second call throws.
 */
package com.elredex.popul.zk.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hywl.popul.R;

public class QuestionActivity_ViewBinding implements Unbinder {
  private QuestionActivity target;

  public QuestionActivity_ViewBinding(QuestionActivity target) {
    // The decor view is the top of the window's view hierarchy, so every id in the set layout can
    // be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionActivity_ViewBinding(QuestionActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ExpandableListView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    target.imaBack = Utils.findRequiredViewAsType(source, R.id.ima_back, "field 'imaBack'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.teHead = Utils.findRequiredViewAsType(source, R.id.te_head, "field 'teHead'", TextView.class);
    target.imaMx = Utils.findRequiredViewAsType(source, R.id.ima_mx, "field 'imaMx'", ImageView.class);
    target.reHead = Utils.findRequiredViewAsType(source, R.id.re_head, "field 'reHead'", RelativeLayout.class);
    target.teTitle = Utils.findRequiredViewAsType(source, R.id.teTitle, "field 'teTitle'", TextView.class);
    target.teCount = Utils.findRequiredViewAsType(source, R.id.teCount, "field 'teCount'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.btnConfirm = null;
    target.imaBack = null;
    target.llBack = null;
    target.teHead = null;
    target.imaMx = null;
    target.reHead = null;
    target.teTitle = null;
    target.teCount = null;
  }
}
