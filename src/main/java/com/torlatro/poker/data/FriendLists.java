/*
 * Holds a user's friends and pending friend requests as two lists owned by this object.
 */
package com.torlatro.poker.data;

import com.torlatro.poker.model.UserProfile;

import java.io.Serializable;
import java.util.ArrayList;

public class FriendLists implements Serializable{

	private ArrayList<UserProfile> friends = new ArrayList<UserProfile>();
	private ArrayList<UserProfile> requests = new ArrayList<UserProfile>();
	
	public ArrayList<UserProfile> getFriends() {
		return friends;
	}
	/**
	 * Copies into the existing list instead of keeping the caller's list. A null argument empties
	 * it. The getters return these live lists.
	 */
	public void setFriends(ArrayList<UserProfile> friends) {
		this.friends.clear();
		if (friends != null)
			this.friends.addAll(friends);
	}
	public ArrayList<UserProfile> getRequests() {
		return requests;
	}
	public void setRequests(ArrayList<UserProfile> requests) {
		this.requests.clear();
		if (requests != null)
			this.requests.addAll(requests);
	}
	
	
}
