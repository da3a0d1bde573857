/*
 * Holds int style resource IDs. BaseDialog and BottomSlideAnimation are the defaults that
 * BottomDialogBuilder passes as the Dialog theme and as the window animation.
 */
package com.lanmenex.devkit.resource;

public final class StyleResources {

    public static final int BaseDialog = 2131296440;
    public static final int BottomSlideAnimation = 2131296441;

    //crop
    public static final int ucrop_ImageViewWidgetIcon = 2131296638;

    public static final int ucrop_TextViewCropAspectRatio = 2131296639;

    public static final int ucrop_TextViewWidgetText = 2131296640;

    public static final int ucrop_WrapperIconState = 2131296641;

    public static final int ucrop_WrapperRotateButton = 2131296642;
}
