/*
 * Single-method callback that receives a MotionEvent and returns a boolean.
 */
package com.elredex.popul.zk.activity;

import android.view.MotionEvent;

public interface MyOnTouchListener {
    boolean onTouch(MotionEvent ev);
}
