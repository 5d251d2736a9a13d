package com.elredex.popul.zk.Zxing.camera;

/**
 * Turns the camera's preview frames into luminance sources for the decoder.
 */
public final class CameraManager {
    private static CameraManager cameraManager;

    public static CameraManager get() {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
        return cameraManager;
    }

    /**
     * data is a YUV preview frame (NV21: the luminance plane comes first); the whole frame is
     * read.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        return new PlanarYUVLuminanceSource(data, width, height);
    }
}
