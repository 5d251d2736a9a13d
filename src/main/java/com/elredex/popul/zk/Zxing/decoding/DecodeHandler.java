/*
 * Decodes one camera preview frame at a time on the thread that owns this handler and reports the
 * outcome back to the capture screen's handler. A decode message carries the raw frame bytes with
 * width in arg1 and height in arg2. The luminance plane is rotated a quarter turn, cropped through
 * the camera manager and run through a ZXing reader that is reset after every attempt. Success
 * sends the result plus a greyscale image of the cropped area; any other outcome sends a plain
 * failure message. A quit message stops this thread's message loop.
 */
package com.elredex.popul.zk.Zxing.decoding;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.hywl.popul.R;
import com.elredex.popul.zk.Zxing.CaptureActivity;
import com.elredex.popul.zk.Zxing.camera.CameraManager;
import com.elredex.popul.zk.Zxing.camera.PlanarYUVLuminanceSource;

import java.util.Hashtable;

final class DecodeHandler extends Handler {

    private static final String TAG = DecodeHandler.class.getSimpleName();

    /**
     * Built once with the caller's hints and reused for every frame, so the hints apply to each
     * decode.
     */
    private final MultiFormatReader multiFormatReader;
    private final CaptureActivity activity;

    DecodeHandler(CaptureActivity activity, Hashtable<DecodeHintType, Object> hints) {
        multiFormatReader = new MultiFormatReader();
        multiFormatReader.setHints(hints);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case R.id.decode:
                decode((byte[]) message.obj, message.arg1, message.arg2);
                break;
            case R.id.quit:
                // Handlers run on their looper's thread, so this quits the decode thread's own
                // loop and no further messages are processed.
                Looper.myLooper().quit();
                break;
            default:
                break;
        }
    }

    /**
     * The result always travels as a message to the activity's handler, never as a return value.
     */
    private void decode(byte[] data, int width, int height) {
        long start = System.currentTimeMillis();
        // rotate the frame by 90 degrees for portrait scanning
        byte[] rotatedData = new byte[data.length];
        // Source pixel (x, y) lands at row x, column height-1-y of an image height wide. With
        // width 4 and height 3, pixel (0,0) goes to index 0*3+2 = 2. Only the first width*height
        // bytes are moved, so any trailing bytes in the copy stay zero.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotatedData[x * height + height - y - 1] = data[x + y * width];
            }
        }
        // Width and height swap to describe the rotated image before it is cropped.
        int tmp = width;
        width = height;
        height = tmp;
        PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(rotatedData, width, height);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        Result rawResult = null;
        try {
            // A frame with no readable code throws ReaderException, which is swallowed so
            // rawResult stays null and the failure branch runs.
            rawResult = multiFormatReader.decodeWithState(bitmap);
        } catch (ReaderException re) {
            // continue
        } finally {
            // Reset runs after both success and failure, so state from one frame cannot affect the
            // next.
            multiFormatReader.reset();
        }

        if (rawResult != null) {
            long end = System.currentTimeMillis();
            Log.d(TAG, "Found barcode (" + (end - start) + " ms):\n" + rawResult.toString());
            Message message = Message.obtain(activity.getHandler(), R.id.decode_succeeded, rawResult);
            Bundle bundle = new Bundle();
            bundle.putParcelable("barcode_bitmap", source.renderCroppedGreyscaleBitmap());
            message.setData(bundle);
            message.sendToTarget();

        } else {
            Message message = Message.obtain(activity.getHandler(), R.id.decode_failed);
            message.sendToTarget();
        }
    }
}
