/*
 * Carries a club record, a count and a message, set once by the constructor, plus a read flag that
 * starts false until setRead changes it.
 */
package com.torlatro.poker.event;

import com.torlatro.poker.model.TableRecord;

public class ClubApplyEvent {

	private TableRecord club;

	private String message;

	private int count;

	boolean read;

	public ClubApplyEvent(TableRecord club, int count, String message) {
		this.club = club;
		this.message = message;
		this.count = count;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public boolean isRead() {
		return read;
	}

	public TableRecord getClub() {
		return club;
	}

	public String getMessage() {
		return message;
	}

	public int getCount() {
		return count;
	}

}
