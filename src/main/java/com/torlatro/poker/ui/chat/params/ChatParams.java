/*
 * Value object carrying a key and optional Bundle extras, plus a mutable handled flag that starts
 * false. Extras stay null when the one-argument constructor is used.
 */
package com.torlatro.poker.ui.chat.params;

import android.os.Bundle;

public class ChatParams {

	private boolean handled = false;
	private String key;
	private Bundle extras;

	public ChatParams(String key) {
		this.key = key;
	}

	public ChatParams(String key, Bundle extras) {
		this.key = key;
		this.extras = extras;
	}

	public void setHandled(boolean handled) {
		this.handled = handled;
	}

	public boolean isHandled() {
		return handled;
	}

	public String getKey() {
		return key;
	}

	public Bundle getExtras() {
		return extras;
	}

}
