/*
 * Attaches the question-title text view of one group row to its holder and detaches it again. The
 * holder reference is nulled before its field is cleared, so calling unbind a second time throws.
 */
package com.elredex.popul.zk.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hywl.popul.R;

public class QuestionActivity$MyAdapter$ViewHolderParent_ViewBinding implements Unbinder {
  private QuestionActivity.MyAdapter.ViewHolderParent target;

  public QuestionActivity$MyAdapter$ViewHolderParent_ViewBinding(
      QuestionActivity.MyAdapter.ViewHolderParent target, View source) {
    this.target = target;

    target.parentTv1 = Utils.findRequiredViewAsType(source, R.id.parentTv1, "field 'parentTv1'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionActivity.MyAdapter.ViewHolderParent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentTv1 = null;
  }
}
