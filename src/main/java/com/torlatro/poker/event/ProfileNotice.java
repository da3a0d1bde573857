/*
 * Wraps a Msg with a read flag that starts false; getText turns the message into display text or
 * an empty string.
 */
package com.torlatro.poker.event;

import com.torlatro.poker.model.Msg;

public class ProfileNotice {

	private boolean read;

	private final Msg profile;

	public ProfileNotice(Msg profile) {
		this.profile = profile;
	}

	private String textOf(Msg message) {
		if (message == null)
			return "";
		String text;
		// only messages of type 2 carry display text
		switch (message.getUnreadFlag()) {
		case 2:
			text = message.getMsgContent();
			break;
		default:
			text = "";
		}
		return text;
	}

	public Msg getProfile() {
		return profile;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public boolean isRead() {
		return read;
	}

	public String getText() {
		// A null profile yields an empty string here, before textOf is reached.
		return profile == null ? "" : textOf(profile);
	}

}
