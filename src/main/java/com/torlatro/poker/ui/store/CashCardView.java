/*
 * Holds the four child views of a store card and fills them in one call: bindCard sets the root
 * and logo backgrounds from resource ids and the title and description text.
 */
package com.torlatro.poker.ui.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class CashCardView extends FrameLayout {
    TextView descView;

    View rootView;

    TextView titleView;

    ImageView logoView;

    public CashCardView(Context context) {
        super(context);
    }

    public CashCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The fields stay null until a subclass binds them, so this must run only after binding or it
     * throws on the first null view.
     */
    public void bindCard(int background, int icon, String title, String desc) {
        rootView.setBackgroundResource(background);
        logoView.setBackgroundResource(icon);
        titleView.setText(title);
        descView.setText(desc);
    }
}
