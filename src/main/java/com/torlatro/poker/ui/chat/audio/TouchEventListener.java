/*
 * Receives the raw touch events forwarded by TouchEventAudioButton.
 */
package com.torlatro.poker.ui.chat.audio;

import android.view.MotionEvent;

public interface TouchEventListener {
	void onTouch(MotionEvent event);
}
