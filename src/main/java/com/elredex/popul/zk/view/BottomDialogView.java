/*
 * Builds a Dialog from a Builder's settings: one content view, a transparent window placed by
 * gravity, a width and a height, and separate switches for closing by outside touch and by the
 * back key. Defaults are bottom gravity, wrap-content height, full screen width and both kinds of
 * closing allowed. build only creates the dialog; the caller shows it.
 */
package com.elredex.popul.zk.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog around one view, placed and sized by its Builder. Without WindowWidth it is as wide as
 * the screen.
 */
public class BottomDialogView extends Dialog {

    /**
     * Private, so build is the one way to create the dialog.
     */
    private BottomDialogView(Builder builder) {
        super(builder.context);
        // requestWindowFeature must come before setContentView, which adds the window's content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(builder.view);
        setCanceledOnTouchOutside(builder.cancelable);
        setCancelable(builder.backCancelable);
        Window window = getWindow();
        // A transparent window lets the content view's own background and shape show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(builder.gravity);
        WindowManager.LayoutParams params = window.getAttributes();
        // Any width of 0 or less, the Builder's default, means the display's full width in pixels.
        params.width = builder.width > 0 ? builder.width : builder.context.getResources().getDisplayMetrics().widthPixels;
        // windowMode is used as the window height, so it takes a LayoutParams size such as
        // WRAP_CONTENT or a pixel value.
        params.height = builder.windowMode;
        window.setAttributes(params);
    }

    public static class Builder {
        public static final int MODE_WAPPCONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;
        public static final int GRAVITY_CENTER = Gravity.CENTER;

        private final Context context;
        private View view;
        private int windowMode = MODE_WAPPCONTENT;
        private int gravity = Gravity.BOTTOM;
        private int width;
        private boolean cancelable = true;
        private boolean backCancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder view(View view) {
            this.view = view;
            return this;
        }

        public Builder WindowMode(int windowMode) {
            this.windowMode = windowMode;
            return this;
        }

        public Builder GravityMode(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder WindowWidth(int width) {
            this.width = width;
            return this;
        }

        /**
         * Whether a touch outside the dialog closes it.
         */
        public Builder Cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Whether the back key closes the dialog.
         */
        public Builder BackCancelable(boolean backCancelable) {
            this.backCancelable = backCancelable;
            return this;
        }

        public BottomDialogView build() {
            return new BottomDialogView(this);
        }
    }
}
