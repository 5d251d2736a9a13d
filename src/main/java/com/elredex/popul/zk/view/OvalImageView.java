/*
 * Clips the drawn image to a rounded rectangle the size of the view, with 10dp corners.
 */
package com.elredex.popul.zk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose corners are rounded off.
 */
public class OvalImageView extends AppCompatImageView {
    private final Path path = new Path();
    /**
     * Ten dp in pixels, for example 30 at density 3.
     */
    private final float radius = 10 * getResources().getDisplayMetrics().density;

    public OvalImageView(Context context) {
        super(context);
    }

    public OvalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is reused on every draw, so it is reset to stop shapes piling up; the clip must
        // come before super.onDraw to cut the image.
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
