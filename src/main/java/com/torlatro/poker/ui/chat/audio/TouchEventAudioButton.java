/*
 * Button that hands every touch event to a single TouchEventListener instead of its own click
 * handling.
 */
package com.torlatro.poker.ui.chat.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

public class TouchEventAudioButton extends Button {

	TouchEventListener listener;

	public TouchEventAudioButton(Context context) {
		super(context);
	}

	public TouchEventAudioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TouchEventAudioButton(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Always returns true, so the whole gesture is consumed here; a listener must be set before
	 * the first touch arrives.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		listener.onTouch(event);
		return true;
	}

	public void setOnTouchEventListener(TouchEventListener listener) {
		this.listener = listener;
	}
}
