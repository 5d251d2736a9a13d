/*
 * Drives the QR scanning screen under Robolectric by feeding synthetic camera preview frames
 * through the shadow camera's preview callback. frame draws a QR code, or a blank picture, into
 * NV21 bytes. camera gives the activity's camera the matching preview size, so the bytes are read
 * at the right dimensions. One test follows a decoded code back to the calling screen as result
 * 300; the other checks that a frame without a code leaves the screen open and re-registers it for
 * the next frame.
 */
package com.elredex.popul.zk.Zxing;

import static com.elredex.popul.zk.activity.AppRun.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;

import com.elredex.popul.zk.activity.MainActivity2;
import com.elredex.popul.zk.http.OkHttpClientUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    private static final int WIDTH = 240;
    private static final int HEIGHT = 200;

    /** An NV21 preview frame: the picture's luminance, then neutral colour. */
    static byte[] frame(String text) throws Exception {
        // NV21 holds one luminance byte per pixel followed by half as many chroma bytes: 240 × 200
        // = 48000 luma bytes plus 24000 chroma bytes gives 72000.
        byte[] frame = new byte[WIDTH * HEIGHT * 3 / 2];
        // 128 is the neutral chroma value; the luma part is overwritten by the loop below.
        Arrays.fill(frame, (byte) 128);
        // A null text gives an empty matrix, so every pixel becomes white and no code can be
        // found.
        BitMatrix code = text == null ? new BitMatrix(WIDTH, HEIGHT) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, WIDTH, HEIGHT);
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                // Set modules become black (0) and the rest white (255), written row by row into
                // the luma plane.
                frame[y * WIDTH + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }

    static Camera camera(CaptureActivity capture) {
        // The camera is read from the activity's private field "camera", so renaming that field
        // breaks both tests.
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        Camera.Parameters parameters = camera.getParameters();
        // Without this the decoder would read the frame at the camera's default preview size and
        // misplace the rows.
        parameters.setPreviewSize(WIDTH, HEIGHT);
        camera.setParameters(parameters);
        return camera;
    }

    @Test
    public void scannedCodeReachesTheCallerAsResult300() throws Exception {
        MainActivity2 caller = Robolectric.setupActivity(MainActivity2.class);
        caller.startActivityForResult(new Intent(caller, CaptureActivity.class), 100);
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class, started).setup();
        CaptureActivity capture = controller.get();

        shadowOf(camera(capture)).invokePreviewCallback(frame("RESIDENT-1001"));
        // Decoding happens off the main thread, so the test polls until the activity finishes.
        await(capture::isFinishing);
        assertEquals(300, shadowOf(capture).getResultCode());
        Intent result = shadowOf(capture).getResultIntent();
        assertEquals("RESIDENT-1001", result.getStringExtra("result"));
        controller.pause().destroy();

        // While a request is marked as loading, the caller ignores the scan result and ScannerCode
        // stays empty; clearing the flag lets the same result through.
        OkHttpClientUtil.isLoading = true;
        shadowOf(caller).receiveResult(started, 300, result);
        assertEquals("", caller.ScannerCode);
        OkHttpClientUtil.isLoading = false;
        shadowOf(caller).receiveResult(started, 300, result);
        assertEquals("RESIDENT-1001", caller.ScannerCode);
    }

    @Test
    public void frameWithoutACodeAsksForAnotherFrame() throws Exception {
        CaptureActivity capture = Robolectric.setupActivity(CaptureActivity.class);
        Camera camera = camera(capture);
        shadowOf(camera).invokePreviewCallback(frame(null));
        // Clearing the shadow's one-shot callback means a callback found below can only come from
        // the activity registering itself again after failing to decode.
        camera.setOneShotPreviewCallback(null);
        await(() -> ReflectionHelpers.getField(shadowOf(camera), "previewCallback") == capture);
        assertSame(capture, ReflectionHelpers.getField(shadowOf(camera), "previewCallback"));
        assertTrue(!capture.isFinishing());
    }
}
