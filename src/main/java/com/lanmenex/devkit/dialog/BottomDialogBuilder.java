/*
 * Collects settings for an Android Dialog through chained setters, each of which only stores a
 * field and returns the builder. build() then creates the Dialog with the stored theme, content
 * view, cancel flags, window animation, gravity and width. No Dialog exists until build(), so all
 * setters must be called before it. By default the dialog is bottom-anchored, uses the slide
 * animation style and can be cancelled both with back and with an outside touch.
 */
package com.lanmenex.devkit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lanmenex.devkit.resource.StyleResources;

public class BottomDialogBuilder {

    /**
     * Used both to create the Dialog and to read the display width in build().
     */
    private Context context;
    private int gravity = Gravity.BOTTOM;
    private int themeResId = StyleResources.BaseDialog;
    private int animationResId = StyleResources.BottomSlideAnimation;

    private View contentView;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;

    /**
     * Zero means unset: build() swaps a zero width for the full display width, and a zero height
     * leaves the window's own height alone.
     */
    private int width;
    private int height;

    public BottomDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Each call creates a new Dialog. The resolved width is written back into the width field, so
     * later builds from this builder reuse it instead of reading the display again.
     */
    public Dialog build() {
        Dialog dialog = new Dialog(context, themeResId);
        dialog.setContentView(contentView);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        window.setWindowAnimations(animationResId);
        // The window's attributes object is changed in place for gravity and size.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = gravity;
        // Example: on a display 1080 pixels wide with no setWidth call, layoutParams.width becomes
        // 1080.
        if (width == 0) {
            width = context.getResources().getDisplayMetrics().widthPixels;
        }
        layoutParams.width = width;
        if (height != 0) {
            layoutParams.height = height;
        }
        return dialog;
    }

    // 位置，BOTTOM,CENTER,TOP
    public BottomDialogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public BottomDialogBuilder setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public BottomDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * Width in pixels; 0 brings back the full-display default on the next build().
     */
    public BottomDialogBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    public BottomDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }
}
