/*
 * Binds NoticeActivity's seven text view fields by ID and releases them on unbind. The
 * one-argument constructor searches the window's decor view. A missing ID, or a view of another
 * type, makes the lookup throw with a message naming the field.
 */
package com.elredex.popul.zk.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hywl.popul.R;

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  public NoticeActivity_ViewBinding(NoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
    this.target = target;

    target.teDB = Utils.findRequiredViewAsType(source, R.id.teDB, "field 'teDB'", TextView.class);
    target.teZW = Utils.findRequiredViewAsType(source, R.id.teZW, "field 'teZW'", TextView.class);
    target.teTime = Utils.findRequiredViewAsType(source, R.id.teTime, "field 'teTime'", TextView.class);
    target.tePlace = Utils.findRequiredViewAsType(source, R.id.tePlace, "field 'tePlace'", TextView.class);
    target.teAddress = Utils.findRequiredViewAsType(source, R.id.teAddress, "field 'teAddress'", TextView.class);
    target.tePhone = Utils.findRequiredViewAsType(source, R.id.tePhone, "field 'tePhone'", TextView.class);
    target.teFBTime = Utils.findRequiredViewAsType(source, R.id.teFBTime, "field 'teFBTime'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teDB = null;
    target.teZW = null;
    target.teTime = null;
    target.tePlace = null;
    target.teAddress = null;
    target.tePhone = null;
    target.teFBTime = null;
  }
}
