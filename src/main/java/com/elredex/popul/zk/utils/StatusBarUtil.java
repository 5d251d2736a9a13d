package com.elredex.popul.zk.utils;

import android.app.Activity;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * Turns the translucent status bar on or off for the activity's window.
     */
    public static void setTranslucentStatus(Activity activity, boolean on) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        if (on) {
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            params.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        activity.getWindow().setAttributes(params);
    }
}
