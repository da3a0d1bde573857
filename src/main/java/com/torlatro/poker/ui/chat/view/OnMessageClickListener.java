/*
 * Receives resend requests, audio taps with the playing icon and message id, and game taps with
 * their table summary.
 */
package com.torlatro.poker.ui.chat.view;

import com.torlatro.poker.model.TableSummary;
import com.torlatro.poker.ui.chat.audio.AudioPlayingIcon;

public interface OnMessageClickListener {

	void onResend(int m);

	boolean onAudioClick(AudioPlayingIcon icon, int messageId);
	
	void onGameClick(TableSummary game);
}
