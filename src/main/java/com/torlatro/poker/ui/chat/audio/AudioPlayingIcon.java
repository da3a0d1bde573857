/*
 * Image view that swaps between a still speaker icon and a frame animation for an audio message
 * bubble. setType picks the left or right artwork and records the still drawable, start loads and
 * runs the matching animation, and stop halts it and puts the recorded still drawable back.
 * setType must therefore run before stop for the still image to reappear.
 */
package com.torlatro.poker.ui.chat.audio;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.torlatro.poker.R;

public class AudioPlayingIcon extends ImageView {

	AnimationDrawable animation;

	Drawable stoppedDrawable;

	/**
	 * 1 selects the left-side artwork and 2 the right-side artwork; startAnimation treats every
	 * value other than 1 as the right side.
	 */
	int type = 1;

	private boolean playing = false;

	public AudioPlayingIcon(Context context) {
		super(context);
	}

	public AudioPlayingIcon(Context context, AttributeSet attrs) {
		super(context, attrs);
		parseAttributes(attrs);
	}

	public AudioPlayingIcon(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		parseAttributes(attrs);
	}

	private void parseAttributes(AttributeSet attrs) {
	}

	void startAnimation() {
		try {
			playing = true;
			if (type == 1) {
				setImageResource(R.drawable.icon_audio_from_playing);
			} else {
				setImageResource(R.drawable.icon_audio_to_playing);
			}
			animation = (AnimationDrawable) getDrawable();
			animation.start();
		} catch (Exception e) {
			Log.e("test", e.getMessage(), e);
		}
	}

	public boolean isPlaying() {
		return playing;
	}

	void stopAnimation() {
		try {
			playing = false;
			if (animation != null) {
				animation.stop();
			}
			setImageDrawable(stoppedDrawable);
		} catch (Exception e) {
			Log.e("test", e.getMessage(), e);
		}
	}

	public void start() {
		startAnimation();
	}

	public void stop() {
		stopAnimation();
	}

	public void setType(int t) {
		type = t;
		if (type == 2) {
			setImageResource(R.drawable.icon_audio_to);
		} else {
			setImageResource(R.drawable.icon_audio_from);
		}

		stoppedDrawable = getDrawable();
	}
}
