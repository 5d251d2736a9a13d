/*
 * Wraps zxing's own YUV source over the whole frame and can render its luminance as an opaque
 * greyscale bitmap.
 */
package com.elredex.popul.zk.Zxing.camera;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * zxing's PlanarYUVLuminanceSource, which does the reading, plus the greyscale picture of the
 * frame that the decoder hands back with a result.
 */
public final class PlanarYUVLuminanceSource extends LuminanceSource {
    private final com.google.zxing.PlanarYUVLuminanceSource source;

    public PlanarYUVLuminanceSource(byte[] yuvData, int width, int height) {
        super(width, height);
        // The crop starts at 0,0 and spans the full width and height, and the false flag keeps
        // rows unmirrored.
        source = new com.google.zxing.PlanarYUVLuminanceSource(yuvData, width, height, 0, 0, width, height, false);
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        return source.getRow(y, row);
    }

    @Override
    public byte[] getMatrix() {
        return source.getMatrix();
    }

    public Bitmap renderCroppedGreyscaleBitmap() {
        int width = getWidth();
        int height = getHeight();
        byte[] matrix = getMatrix();
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            // The mask turns the signed byte into 0..255, and multiplying by 0x010101 copies it
            // into red, green and blue, so 0x80 becomes 0xFF808080.
            int grey = matrix[i] & 0xff;
            pixels[i] = 0xFF000000 | (grey * 0x00010101);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
