/*
 * Binds QuestionTypeActivity's back icon and its two choice rows into its fields, then nulls them
 * on unbind. When no root is given, it searches the window's decor view.
 */
package com.elredex.popul.zk.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hywl.popul.R;

public class QuestionTypeActivity_ViewBinding implements Unbinder {
  private QuestionTypeActivity target;

  public QuestionTypeActivity_ViewBinding(QuestionTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionTypeActivity_ViewBinding(QuestionTypeActivity target, View source) {
    this.target = target;

    // All three ids must exist with these widget types, or binding throws before any listener is
    // set.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mProviceType = Utils.findRequiredViewAsType(source, R.id.ll_provice_type, "field 'mProviceType'", LinearLayout.class);
    target.mStreenType = Utils.findRequiredViewAsType(source, R.id.ll_streen_type, "field 'mStreenType'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QuestionTypeActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mProviceType = null;
    target.mStreenType = null;
  }
}
