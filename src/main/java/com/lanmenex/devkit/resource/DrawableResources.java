/*
 * Holds int drawable resource IDs as literal constants, grouped under comment tags. Because they
 * are compile-time constants, callers copy the values when compiled, so a changed value reaches a
 * caller only after that caller is recompiled. Each value must match the ID given to the drawable
 * in the app's built resources.
 */
package com.lanmenex.devkit.resource;

public final class DrawableResources {
    public static final int divider_horizontal = 2130837680;
    public static final int divider_vertical = 2130837681;


    public static final int cpi_nor = 2130837674;
    public static final int cpi_sel = 2130837675;

    //UCropImages
    public static final int ucrop_ic_crop = 2130837964;
    public static final int ucrop_ic_scale = 2130837970;
    public static final int ucrop_ic_rotate = 2130837969;
    public static final int ucrop_ic_next = 2130837967;
    public static final int ucrop_vector_ic_crop = 2130837972;
    public static final int ucrop_ic_cross = 2130837965;
    public static final int ucrop_ic_done = 2130837966;
    public static final int ucrop_ic_reset = 2130837968;
    public static final int ucrop_ic_angle = 2130837963;
    public static final int ucrop_shadow_upside = 2130837971;


    //edit_text
    public static final int ic_edit_clear = 2130837756;
}
