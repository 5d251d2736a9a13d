/*
 * Scans a code from the live camera preview. onResume opens the camera and asks for one preview
 * frame, and onPreviewFrame posts that frame to a separate DecodeThread. Replies come back on the
 * main-thread handler: a failure asks the camera for the next single frame, so only one frame is
 * decoded at a time, and a success ends the screen. The camera exists only between onResume and
 * onPause, while the decode thread lives from onCreate to onDestroy.
 */
package com.elredex.popul.zk.Zxing;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.Result;
import com.hywl.popul.R;
import com.elredex.popul.zk.Zxing.decoding.DecodeThread;

import java.io.IOException;

/**
 * Shows the camera preview and hands its frames to the decode thread, one at a time, until a code
 * is read; then it returns the code's text in the "result" extra with result code 300.
 */
public class CaptureActivity extends Activity implements Camera.PreviewCallback, SurfaceHolder.Callback {
    /**
     * Null outside onResume..onPause; the handler checks it because a decode reply can arrive
     * after the camera was released.
     */
    private Camera camera;
    private DecodeThread decodeThread;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            if (message.what == R.id.decode_succeeded) {
                setResult(300, new Intent().putExtra("result", ((Result) message.obj).getText()));
                finish();
            } else if (message.what == R.id.decode_failed && camera != null) {
                // Re-arming the one-shot callback after each failure is what keeps frames coming;
                // without it scanning stops after the first unreadable frame.
                camera.setOneShotPreviewCallback(CaptureActivity.this);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView surfaceView = new SurfaceView(this);
        // surfaceCreated uses the camera opened in onResume to attach the preview to this surface
        // and start it.
        surfaceView.getHolder().addCallback(this);
        setContentView(surfaceView);
        decodeThread = new DecodeThread(this);
        decodeThread.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        camera = Camera.open();
        camera.setOneShotPreviewCallback(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        camera.setOneShotPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // getHandler blocks until the decode thread has made its handler, then the quit message is
        // queued on that thread.
        Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The frame's width and height travel as arg1 and arg2, and the byte array as obj.
        Message.obtain(decodeThread.getHandler(), R.id.decode, size.width, size.height, data).sendToTarget();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
