/*
 * Binds QuestionProviceListActivity's back button and list into its fields and nulls them on
 * unbind. When no root is given, it searches the window's decor view.
 */
package com.elredex.popul.zk.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hywl.popul.R;

public class QuestionProviceListActivity_ViewBinding implements Unbinder {
  private QuestionProviceListActivity target;

  public QuestionProviceListActivity_ViewBinding(QuestionProviceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionProviceListActivity_ViewBinding(QuestionProviceListActivity target, View source) {
    this.target = target;

    // Both ids must exist with these widget types, or binding throws.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mListRecyclview = Utils.findRequiredViewAsType(source, R.id.list_recyclerview, "field 'mListRecyclview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QuestionProviceListActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mListRecyclview = null;
  }
}
