/*
 * Wraps one club record fixed at construction, with a read flag that starts false and that setRead
 * can change.
 */
package com.torlatro.poker.event;

import com.torlatro.poker.model.TableRecord;

public class ClubStatus {

	boolean read = false;

	private final TableRecord club;

	public ClubStatus(TableRecord club) {
		this.club = club;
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

}
