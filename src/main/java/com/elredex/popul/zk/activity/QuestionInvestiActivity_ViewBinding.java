/*
 * Binds the views of QuestionInvestiActivity's layout into its fields and clears them again. The
 * one-argument constructor searches the window's decor view, while the two-argument one searches
 * whatever root it is given. Each binding can be unbound only once.
 */
package com.elredex.popul.zk.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hywl.popul.R;

public class QuestionInvestiActivity_ViewBinding implements Unbinder {
  private QuestionInvestiActivity target;

  public QuestionInvestiActivity_ViewBinding(QuestionInvestiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionInvestiActivity_ViewBinding(QuestionInvestiActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the named type, so the layout
    // must contain all seven ids with these widget types.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'mTitle'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
    target.mSubject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'mSubject'", TextView.class);
    target.mAnswer = Utils.findRequiredViewAsType(source, R.id.value, "field 'mAnswer'", TextView.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'mSubmit'", ImageView.class);
    target.mQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mQrCode'", ImageView.class);
  }

  @Override
  public void unbind() {
    QuestionInvestiActivity target = this.target;
    // A second call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTitle = null;
    target.mDescription = null;
    target.mSubject = null;
    target.mAnswer = null;
    target.mSubmit = null;
    target.mQrCode = null;
  }
}
