package com.elredex.popul.zk.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * The screens that are alive: each BaseActivity adds itself when created and is taken off when
 * destroyed.
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null && activityStack.remove(activity)) {
            activity.finish();
        }
    }
}
