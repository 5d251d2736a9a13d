/*
 * Connects LoginActivity's five annotated fields to their views by id, and clears them again on
 * unbind.
 */
package com.elredex.popul.zk.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hywl.popul.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Uses the window's decor view as the root for the lookups.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has the wrong type, so the layout must
    // contain all five views.
    target.edUser = Utils.findRequiredViewAsType(source, R.id.edUser, "field 'edUser'", EditText.class);
    target.edPsw = Utils.findRequiredViewAsType(source, R.id.edPsw, "field 'edPsw'", EditText.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.loginBtn, "field 'loginBtn'", ImageView.class);
    target.teVersion = Utils.findRequiredViewAsType(source, R.id.teVersion, "field 'teVersion'", TextView.class);
    target.teGoUpdate = Utils.findRequiredViewAsType(source, R.id.teGoUpdate, "field 'teGoUpdate'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edUser = null;
    target.edPsw = null;
    target.loginBtn = null;
    target.teVersion = null;
    target.teGoUpdate = null;
  }
}
