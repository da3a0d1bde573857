/*
 * Pairs a club record with message text, plus a read flag that starts false and is changed through
 * setRead.
 */
package com.torlatro.poker.event;

import com.torlatro.poker.model.TableRecord;

public class ClubMessage {

	TableRecord club;

	private String message;

	boolean read;

	public ClubMessage(TableRecord club, String message) {
		this.club = club;
		this.message = message;
	}

	public TableRecord getClub() {
		return club;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public boolean isRead() {
		return read;
	}

	public String getMessage() {
		return message;
	}

}
