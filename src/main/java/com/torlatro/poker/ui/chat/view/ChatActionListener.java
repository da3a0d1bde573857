/*
 * Actions a chat view can ask its host to perform: clearing input, starting activities, showing
 * dialogs and toasts, and sending from an intent.
 */
package com.torlatro.poker.ui.chat.view;

import android.app.DialogFragment;
import android.content.Intent;

public interface ChatActionListener {
	void clearInput();
	void startActivity(Intent intent);
	void showDialog(DialogFragment d);
	void showToast(String msg);
	void showToastWithDuration(String msg, int duration);
	void sendFromIntent(Intent intent);
}
