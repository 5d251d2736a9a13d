/*
 * Runs a looper on its own thread so that decoding stays off the main thread; getHandler blocks on
 * a latch until run has created the handler.
 */
package com.elredex.popul.zk.Zxing.decoding;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.DecodeHintType;
import com.elredex.popul.zk.Zxing.CaptureActivity;

import java.util.Hashtable;
import java.util.concurrent.CountDownLatch;

/**
 * The thread that decodes preview frames: its looper runs the DecodeHandler.
 */
public final class DecodeThread extends Thread {
    private final CaptureActivity activity;
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    public DecodeThread(CaptureActivity activity) {
        this.activity = activity;
    }

    public Handler getHandler() {
        try {
            handlerInitLatch.await();
        } catch (InterruptedException e) {
            // The interrupt flag is restored, and handler may still be null at this point.
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        // prepare must come before the handler, which binds to this thread's looper; loop then
        // blocks until the looper quits.
        Looper.prepare();
        // No hints: every format that zxing reads is tried.
        handler = new DecodeHandler(activity, new Hashtable<DecodeHintType, Object>());
        handlerInitLatch.countDown();
        Looper.loop();
    }
}
