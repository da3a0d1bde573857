package com.torlatro.poker.ui.games;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Only the constructor taking a default style attribute is declared.
 */
public class QuickGameView extends LinearLayout {

	public QuickGameView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

}
