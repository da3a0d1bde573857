/*
 * Holds int string resource IDs as literal constants. Callers copy the values when compiled, so
 * each value must keep matching the app's built string table.
 */
package com.lanmenex.devkit.resource;

public final class StringResources {
    public static final int choose_image_error = 2131099687;
    public static final int cancel = 2131099686;
    public static final int no_camera_app = 2131099689;
    public static final int no_gallery_app = 2131099690;
    public static final int image_processing = 2131099688;
    public static final int permission_record_audio = 2131099691;
    public static final int permission_storage = 2131099692;
    public static final int permission_default = 2131099952;

    /**
     * Crop screen labels, menu text and an error message; the error ID sits far from the other
     * three values.
     */
    public static final int ucrop_label_edit_photo = 2131099699;
    public static final int ucrop_label_original = 2131099700;
    public static final int ucrop_menu_crop = 2131099701;
    public static final int ucrop_error_input_data_is_absent = 2131100074;
}
