/*
 * Holds an id, a name and a club contact for one club application. It builds its display text from
 * a localized string resource each time it is asked, and keeps a read flag that starts false.
 */
package com.torlatro.poker.event;

import com.torlatro.poker.MyApplication;
import com.torlatro.poker.R;
import com.torlatro.poker.model.ContactItem;

public class ClubApplyNotice {

	private boolean read = false;

	private final int id;

	private final String name;

	private final ContactItem club;

	public ClubApplyNotice(int id, String name, ContactItem club) {
		this.id = id;
		this.name = name;
		this.club = club;
	}

	public String getText() {
		// The club's name fills the first format argument and the stored name the second, so a
		// null club fails here.
		return MyApplication.getInstance().getString(R.string.club_apply_notification, club.getName(), name);
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public int getId() {
		return id;
	}

	public boolean isRead() {
		return read;
	}

}
