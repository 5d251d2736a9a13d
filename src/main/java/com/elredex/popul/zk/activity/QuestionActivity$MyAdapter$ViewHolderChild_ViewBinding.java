/*
 * Copies the three views of one option row out of an inflated row view into its holder, and later
 * detaches them. The constructor looks up each view by id and type. unbind nulls its own reference
 * before the fields, so a second call throws instead of clearing twice.
 */
package com.elredex.popul.zk.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hywl.popul.R;

public class QuestionActivity$MyAdapter$ViewHolderChild_ViewBinding implements Unbinder {
  private QuestionActivity.MyAdapter.ViewHolderChild target;

  public QuestionActivity$MyAdapter$ViewHolderChild_ViewBinding(
      QuestionActivity.MyAdapter.ViewHolderChild target, View source) {
    this.target = target;

    // Each lookup searches only the given row view, and an absent id or a view of another class
    // raises an exception quoting the field text.
    target.childTv1 = Utils.findRequiredViewAsType(source, R.id.childTv1, "field 'childTv1'", TextView.class);
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.imgCheck, "field 'imgCheck'", ImageView.class);
    target.childEditText = Utils.findRequiredViewAsType(source, R.id.childEditText, "field 'childEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    QuestionActivity.MyAdapter.ViewHolderChild target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.childTv1 = null;
    target.imgCheck = null;
    target.childEditText = null;
  }
}
