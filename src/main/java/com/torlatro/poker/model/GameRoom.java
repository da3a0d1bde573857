/*
 * Holds a room's owner profile, seat list, timestamp, title and labelled messages. The message and
 * seat lists are kept by reference, so removeSelf changes whatever list was passed to setMembers.
 * addMessage creates the message list on first use.
 */
package com.torlatro.poker.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GameRoom implements Serializable {

	PlayerProfile owner;

	List<SeatEntry> members;

	long timestamp;

	String title;

	List<IndexedLabel> messages;

	public PlayerProfile getOwner() {
		return owner;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setOwner(PlayerProfile owner) {
		this.owner = owner;
	}

	public void addMessage(IndexedLabel message) {
		// Creates the list lazily, so a room that was never given messages can still accept one.
		if (messages == null)
			messages = new ArrayList<IndexedLabel>();

		messages.add(message);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMessages(List<IndexedLabel> messages) {
		this.messages = messages;
	}

	public List<IndexedLabel> getMessages() {
		return messages;
	}

	public void setMembers(List<SeatEntry> members) {
		this.members = members;
	}

	public String getTitle() {
		return title;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public List<SeatEntry> getMembers() {
		return members;
	}

	public List<SeatEntry> removeSelf() {
		if (members == null || members.size() == 0) {
			return members;
		}

		// Only the first seat of the current user is removed. The break ends the for-each right
		// after the removal, which avoids the ConcurrentModificationException its iterator would
		// throw on the next step.
		for (SeatEntry s : members) {
			if (s.isSelf()) {
				members.remove(s);
				break;
			}
		}

		return members;
	}

	public List<String> getMessageTexts() {
		// Always returns a new list, empty when there are no messages.
		List<String> result = new ArrayList<String>();
		if (messages != null) {
			for (int i = 0; i < messages.size(); i++) {
				result.add(messages.get(i).getLabel());
			}
		}
		return result;
	}

	public boolean isOwnerOnline() {
		return owner != null && owner.isVip();
	}
}
