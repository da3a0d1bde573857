/*
 * Seat record with an owner contact, join time and a selection flag. isSelf tells whether the
 * owner is the logged-in user, and GameRoom.removeSelf relies on it.
 */
package com.torlatro.poker.model;

import com.torlatro.poker.config.UserPrefs;

import java.io.Serializable;

/**
 * a seat in the room.
 */
public class SeatEntry implements Serializable {

	long joinTime;

	ContactItem owner;

	boolean selected;

	public void setJoinTime(long joinTime) {
		this.joinTime = joinTime;
	}

	public void setOwner(ContactItem owner) {
		this.owner = owner;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}

	public ContactItem getOwner() {
		return owner;
	}

	public boolean isSelf() {
		// A zero contact id never matches.
		return (owner != null && owner.getContactId() != 0 && owner
				.getContactId() == UserPrefs.getUserId());
	}

}
