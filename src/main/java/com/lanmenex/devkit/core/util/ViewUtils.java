package com.lanmenex.devkit.core.util;

import android.view.View;
import android.view.ViewGroup;

public final class ViewUtils {

    private ViewUtils() {
    }

    /** The same margin on all four sides; the view must already have margin layout params. */
    public static void setMargin(View view, int margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        view.setLayoutParams(params);
    }
}
