/*
 * A menu entry with an icon and a title, each of which is made visible when it is set. It is its
 * own ViewProvider, so it can go straight into ActionBarView menus.
 */
package com.torlatro.poker.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MenuItemView extends LinearLayout implements ViewProvider {

    TextView titleView;

    ImageView iconView;

    public MenuItemView(Context context) {
        super(context);
    }

    public MenuItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns this as a ViewProvider, which setHidenMenu relies on, so create and setIcon can be
     * chained.
     */
    public ViewProvider setIcon(int iconId) {
        iconView.setVisibility(VISIBLE);
        iconView.setImageResource(iconId);
        return this;
    }

    public ViewProvider setTitle(int titleId) {
        titleView.setVisibility(VISIBLE);
        titleView.setText(getResources().getString(titleId));
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

}
