/*
 * Inflates the row layout into itself, then fills the title, title icon, content and forward icon
 * from the XML attributes. Only the title view is kept in a field, so it can be changed later
 * through setTitleText or through direct access.
 */
package com.lanmenex.devkit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmenex.devkit.resource.IdResources;
import com.lanmenex.devkit.resource.LayoutResources;
import com.lanmenex.devkit.resource.StyleableResources;

/**
 * A settings-style row (layout v_line): title with an optional icon, content text and a forward
 * icon, set from the LineView attributes. Children given in XML follow them in the row.
 */
public class LineView extends LinearLayout {
    private final TextView tv_title;

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // Must run before the findViewById calls, which find only the views this inflation adds.
        LayoutInflater.from(context).inflate(LayoutResources.v_line, this);
        tv_title = (TextView) findViewById(IdResources.tv_title);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableResources.LineView);
        tv_title.setText(a.getString(StyleableResources.LineView_LineView_Title));
        // Places the icon left of the title at its intrinsic size. An absent attribute gives null,
        // which leaves no icon; the same null case leaves the forward ImageView empty.
        tv_title.setCompoundDrawablesWithIntrinsicBounds(
                a.getDrawable(StyleableResources.LineView_LineView_TitleIcon), null, null, null);
        ((TextView) findViewById(IdResources.tv_content)).setText(
                a.getString(StyleableResources.LineView_LineView_Content));
        ((ImageView) findViewById(IdResources.iv_forward)).setImageDrawable(
                a.getDrawable(StyleableResources.LineView_LineView_ForwardIcon));
        // Recycled only after the last attribute read, because a TypedArray cannot be read once
        // recycled.
        a.recycle();
    }

    public void setTitleText(String text) {
        tv_title.setText(text);
    }

    /**
     * Returns the title view itself, so callers can restyle it beyond what setTitleText offers.
     */
    public TextView getTv_title() {
        return tv_title;
    }
}
