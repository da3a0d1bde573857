/*
 * Holds int layout resource IDs as literal constants, each of which must match the app's built
 * resources.
 */
package com.lanmenex.devkit.resource;

public final class LayoutResources {

    public static final int v_pick_image = 2130903189;
    public static final int v_line = 2130903184;

    //crop
    public static final int ucrop_activity_photobox = 2130903166;
    /**
     * The five crop layout IDs run consecutively from 2130903166 to 2130903170.
     */
    public static final int ucrop_layout_aspect_ratio = 2130903167;
    public static final int ucrop_layout_rotate_wheel = 2130903168;
    public static final int ucrop_layout_scale_wheel = 2130903169;
    public static final int ucrop_view = 2130903170;

}
