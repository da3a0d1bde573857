/*
 * A LinearLayout with no behaviour of its own, only the constructors that layout inflation and
 * styled use need.
 */
package com.torlatro.poker.ui.games;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Built from XML, through the two-argument constructor.
 */
public class QuickGameView extends LinearLayout {

	public QuickGameView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The extra argument lets a theme attribute supply default styling.
	 */
	public QuickGameView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

}
