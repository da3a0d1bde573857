/*
 * Holds int view ID constants, matched by value against IDs in layouts. Each value must equal the
 * ID that the app's resource build assigns, and callers compiled against a constant keep its old
 * value until they are recompiled. No two constants here share a value.
 */
package com.lanmenex.devkit.resource;

public final class IdResources {
    /**
     * General view IDs; their values are not in name order.
     */
    public static final int iv_forward = 2131558870;
    public static final int tv_title = 2131558844;
    public static final int tv_content = 2131558869;
    public static final int vs1 = 2131558877;
    public static final int vs2 = 2131558878;


    /**
     * Two constants with adjacent values, one for each named direction.
     */
    public static final int vertical = 2131558429;
    public static final int horizontal = 2131558428;

    //Crop
    public static final int menu_crop = 2131558945;
    /**
     * The 27 crop constants from here to the end of the class fill the unbroken range 2131558809
     * to 2131558835, so any ID added to that range would collide with one of them.
     */
    public static final int ucrop = 2131558812;
    public static final int layout_aspect_ratio = 2131558814;
    public static final int layout_rotate_wheel = 2131558815;
    public static final int layout_scale_wheel = 2131558816;
    public static final int wrapper_states = 2131558813;
    public static final int wrapper_rotate_by_angle = 2131558831;
    public static final int text_view_rotate = 2131558828;
    public static final int rotate_scroll_wheel = 2131558829;
    public static final int wrapper_reset_rotate = 2131558830;
    public static final int state_scale = 2131558817;
    public static final int state_rotate = 2131558821;
    public static final int state_aspect_ratio = 2131558819;
    public static final int text_view_scale = 2131558832;
    public static final int scale_scroll_wheel = 2131558833;
    public static final int image_view_crop = 2131558834;
    public static final int image_view_state_scale = 2131558818;
    public static final int image_view_state_rotate = 2131558822;
    public static final int image_view_state_aspect_ratio = 2131558820;
    /**
     * One ID for each preset aspect-ratio entry, with consecutive values from 2131558823 to
     * 2131558827.
     */
    public static final int crop_aspect_ratio_1_1 = 2131558823;
    public static final int crop_aspect_ratio_3_4 = 2131558824;
    public static final int crop_aspect_ratio_original = 2131558825;
    public static final int crop_aspect_ratio_3_2 = 2131558826;
    public static final int crop_aspect_ratio_16_9 = 2131558827;
    public static final int image_view_logo = 2131558811;
    public static final int wrapper_controls = 2131558810;
    public static final int view_overlay = 2131558835;
    public static final int ucrop_frame = 2131558809;

}
