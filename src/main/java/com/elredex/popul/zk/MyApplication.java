/*
 * Runs once when the process starts. It keeps the application context in a static field, copies
 * the screen size in pixels into the ConfigAll singleton, and registers activity lifecycle
 * callbacks that log when the app moves between foreground and background.
 */
package com.elredex.popul.zk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.elredex.popul.zk.utils.MyLog;

public class MyApplication extends Application {

    @SuppressLint("StaticFieldLeak")
    public static Context applicationContext;

    private int screenHeight;
    private int screenWidth;

    @Override
    public void onCreate()
    {
        super.onCreate();
        // The static copy lets getContext work from code that has no Context of its own; it is
        // null until this line runs.
        applicationContext = getApplicationContext();
        DisplayMetrics displaysMetrics = getResources().getDisplayMetrics();
        screenWidth = displaysMetrics.widthPixels;
        screenHeight = displaysMetrics.heightPixels;
        // Code that reads ConfigAll's screen size before this point gets 0.
        ConfigAll.getInstance().setScreenWidth(screenWidth);
        ConfigAll.getInstance().setScreenHeight(screenHeight);
        toBackend();
    }

    /**
     * Counts activities that have started but not yet stopped.
     */
    private int mCount = 0;
    private void toBackend()
    {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // A change from 0 to 1 means the first visible activity after none. When activity
                // A opens B, B starts before A stops, so the count goes 1→2→1 and neither log
                // fires.
                mCount ++;
                if(mCount == 1){
                    //从后台回到前台
                    MyLog.e("tag","回到前台");
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Reaching 0 means no started activity remains, and this is treated as going to
                // the background.
                mCount --;
                if(mCount == 0){
                    //后台
                    MyLog.e("tag","后台");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static Context getContext() {
        return applicationContext;
    }
}
