/*
 * Carries one club and its member list.
 */
package com.torlatro.poker.data;

import com.torlatro.poker.model.ContactItem;
import com.torlatro.poker.model.PlayerProfile;

import java.io.Serializable;
import java.util.ArrayList;

public class ClubBundle implements Serializable{

	private ContactItem club;
	/**
	 * Owned by this object and never replaced. setMembers copies into it, so later changes to the
	 * caller's list are not seen here. A null argument just empties it.
	 */
	private ArrayList<PlayerProfile> members = new ArrayList<PlayerProfile>();
	public ContactItem getClub() {
		return club;
	}
	public void setClub(ContactItem club) {
		this.club = club;
	}
	public void setMembers(ArrayList<PlayerProfile> members) {
		this.members.clear();
		if (members != null)
			this.members.addAll(members);
	}
	/**
	 * Returns the live list, so callers that change it change this bundle.
	 */
	public ArrayList<PlayerProfile> getMembers() {
		return members;
	}
	
	
}
