/*
 * Pairs each int[] of attribute IDs with int index constants named Group_attribute, in the shape
 * Android styleable arrays take: index k picks entry k of the array that shares its group name.
 * Every index here is below its array's length, and together the indexes of each group cover every
 * position of its array. Adding, removing or reordering an array entry therefore shifts what each
 * index means, so array and indexes must be renumbered together. Declarations of a group are not
 * always adjacent: some VerticalSheetView and FlowLayout indexes appear further down, between
 * other groups.
 */
package com.lanmenex.devkit.resource;

public final class StyleableResources {

    /**
     * TipsNumberView indexes run from 0 to 11 for the 12-entry array below. For example,
     * TipsNumber_scale = 0 picks 2130772254, and noNumber = 11 picks the last entry, 2130772265.
     */
    public static final int TipsNumberView_TipsNumber_bgColor =
            1;
    public static final int TipsNumberView_TipsNumber_bgDrawable =
            2;
    public static final int TipsNumberView_TipsNumber_maxNumber =
            4;
    public static final int TipsNumberView_TipsNumber_number =
            5;
    public static final int TipsNumberView_TipsNumber_scale =
            0;
    public static final int TipsNumberView_TipsNumber_textColor =
            3;
    public static final int TipsNumberView_TipsNumber_noNumber =
            11;
    public static final int TipsNumberView_TipsNumber_border =
            6;
    public static final int TipsNumberView_TipsNumber_borderLeft =
            7;
    public static final int TipsNumberView_TipsNumber_borderRight =
            8;
    public static final int TipsNumberView_TipsNumber_borderTop =
            9;
    public static final int TipsNumberView_TipsNumber_borderBottom =
            10;
    /**
     * Entries ascend by one, one entry for each index constant above.
     */
    public static final int[] TipsNumberView =
            new int[]{2130772254, 2130772255, 2130772256, 2130772257, 2130772258, 2130772259, 2130772260,
                    2130772261, 2130772262, 2130772263, 2130772264, 2130772265};


    /**
     * Six indexes, 0 to 5, for the six-entry array. For example, ASB_norTextColor = 0 reads
     * 2130772004 and ASB_arrays = 5 reads 2130772009.
     */
    public static final int AlphabetScrollBar_ASB_arrays =
            5;
    public static final int AlphabetScrollBar_ASB_norBackground =
            2;
    public static final int AlphabetScrollBar_ASB_norTextColor =
            0;
    public static final int AlphabetScrollBar_ASB_pressedBackground =
            3;
    public static final int AlphabetScrollBar_ASB_pressedTextColor =
            1;
    public static final int AlphabetScrollBar_ASB_textSize =
            4;
    public static final int[] AlphabetScrollBar =
            new int[]{2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009};


    /**
     * Three indexes, 0 to 2, matching the three array entries; CPI_SelDrawable picks 2130772023.
     */
    public static final int CirclePageIndicator_CPI_SelDrawable =
            0;
    public static final int CirclePageIndicator_CPI_NorDrawable =
            1;
    public static final int CirclePageIndicator_CPI_Padding =
            2;
    public static final int[] CirclePageIndicator =
            new int[]{2130772023, 2130772024, 2130772025};



    /**
     * LineView indexes follow their declaration order from 0 to 8, one for each of the nine array
     * entries.
     */
    public static final int LineView_LineView_Title =
            0;
    public static final int LineView_LineView_Content =
            1;
    public static final int LineView_LineView_TitleSize =
            2;
    public static final int LineView_LineView_ContentSize =
            3;
    public static final int LineView_LineView_TitleColor =
            4;
    public static final int LineView_LineView_ContentColor =
            5;
    public static final int LineView_LineView_ForwardIcon =
            6;
    public static final int LineView_LineView_TitleIcon =
            7;
    public static final int LineView_LineView_ContentBg =
            8;
    public static final int[] LineView =
            new int[]{2130772044, 2130772045, 2130772046, 2130772047, 2130772048, 2130772049, 2130772050,
                    2130772051, 2130772052};



    /**
     * The VerticalSheetView array has eight entries, but only indexes 0 to 3 are declared here.
     * dividerColor (4), arrays (7), cornerRadius (5) and lineHeight (6) are declared further down.
     */
    public static final int VerticalSheetView_VSV_bgColorNor =
            2;
    public static final int VerticalSheetView_VSV_bgColorPressed =
            3;
    public static final int VerticalSheetView_VSV_textColor =
            0;
    public static final int VerticalSheetView_VSV_textSzie =
            1;
    public static final int[] VerticalSheetView =
            new int[]{2130772281, 2130772282, 2130772283, 2130772284, 2130772285, 2130772286,
                    2130772287, 2130772288};


    /**
     * FlowLayout_LayoutParams is a separate three-entry array from FlowLayout. For example,
     * layout_newLine = 0 picks 2130772041.
     */
    public static final int FlowLayout_LayoutParams_layout_verticalSpacing =
            2;
    public static final int FlowLayout_LayoutParams_layout_horizontalSpacing =
            1;
    public static final int FlowLayout_LayoutParams_layout_newLine =
            0;
    public static final int[] FlowLayout_LayoutParams =
            new int[]{2130772041, 2130772042, 2130772043};

    /**
     * This block mixes two groups: the VerticalSheetView indexes apply to the array above, and the
     * FlowLayout indexes apply to the FlowLayout array just below.
     */
    public static final int VerticalSheetView_VSV_dividerColor =
            4;
    public static final int FlowLayout_FlowLayoutOrientation =
            2;
    public static final int VerticalSheetView_VSV_arrays =
            7;
    public static final int FlowLayout_horizontalSpacing =
            0;
    public static final int FlowLayout_debugDraw =
            3;
    public static final int VerticalSheetView_VSV_cornerRadius =
            5;
    public static final int FlowLayout_verticalSpacing =
            1;
    /**
     * Four entries, covered by horizontalSpacing 0, verticalSpacing 1, FlowLayoutOrientation 2 and
     * debugDraw 3. The values 2130772037 to 2130772040 directly precede the
     * FlowLayout_LayoutParams values.
     */
    public static final int[] FlowLayout =
            new int[]{2130772037, 2130772038, 2130772039, 2130772040};



    /**
     * Three indexes: title 0, x 1 and y 2. For example, ratio_x picks 2130772307.
     */
    public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_title =
            0;
    public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_x =
            1;
    public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_y =
            2;
    public static final int[] ucrop_AspectRatioTextView =
            new int[]{2130772306, 2130772307, 2130772308};

    /**
     * This index belongs to the VerticalSheetView array, not to the ucrop groups around it.
     */
    public static final int VerticalSheetView_VSV_lineHeight =
            6;
    /**
     * The ucrop_UCropView indexes are declared out of order but together cover 0 to 12, one for
     * each of the 13 array entries. For example, ucrop_show_frame = 12 picks 2130772321 and
     * ucrop_aspect_ratio_x = 0 picks 2130772309.
     */
    public static final int ucrop_UCropView_ucrop_show_frame =
            12;
    public static final int ucrop_UCropView_ucrop_show_oval_crop_frame =
            2;
    public static final int ucrop_UCropView_ucrop_grid_stroke_size =
            5;
    public static final int ucrop_UCropView_ucrop_grid_row_count =
            7;
    public static final int ucrop_UCropView_ucrop_dimmed_color =
            4;
    public static final int ucrop_UCropView_ucrop_frame_stroke_size =
            10;
    public static final int ucrop_UCropView_ucrop_grid_column_count =
            8;
    public static final int ucrop_UCropView_ucrop_aspect_ratio_y =
            1;
    public static final int ucrop_UCropView_ucrop_frame_color =
            11;
    public static final int ucrop_UCropView_ucrop_grid_color =
            6;
    public static final int ucrop_UCropView_ucrop_show_grid =
            9;
    public static final int ucrop_UCropView_ucrop_oval_dimmed_layer =
            3;
    public static final int ucrop_UCropView_ucrop_aspect_ratio_x =
            0;
    /**
     * Entries ascend by one from 2130772309, so position k holds 2130772309 + k.
     */
    public static final int[] ucrop_UCropView =
            new int[]{2130772309, 2130772310, 2130772311, 2130772312, 2130772313, 2130772314, 2130772315,
                    2130772316, 2130772317, 2130772318, 2130772319, 2130772320, 2130772321};
}
