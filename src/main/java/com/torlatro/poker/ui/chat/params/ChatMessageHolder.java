/*
 * Plain holder pairing a chat message with its table record and a read flag, set and read through
 * getters and setters.
 */
package com.torlatro.poker.ui.chat.params;

import com.torlatro.poker.model.TableRecord;
import com.torlatro.poker.model.Msg;

public class ChatMessageHolder {
	
	private TableRecord user;
	
	private Msg message;
	
	/**
	 * Defaults to false until setRead is called.
	 */
	private boolean read;

	public TableRecord getUser() {
		return user;
	}

	public void setUser(TableRecord user) {
		this.user = user;
	}

	public void setMessage(Msg message) {
		this.message = message;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public Msg getMessage() {
		return message;
	}

	public boolean isRead() {
		return read;
	}
}
