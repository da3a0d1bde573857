/*
 * Holds an entry's owner contact, seat number, time, title and count. Each is stored without
 * validation, so numbers default to 0 and references to null until set.
 */
package com.torlatro.poker.model;

import java.io.Serializable;

public class PlayerEntry implements Serializable {

	private ContactItem owner;

	int seat;

	long time;

	String title;

	public int getSeat() {
		return seat;
	}

	int count;

	public void setSeat(int seat) {
		this.seat = seat;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setOwner(ContactItem owner) {
		this.owner = owner;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}

	public ContactItem getOwner() {
		return owner;
	}

}
