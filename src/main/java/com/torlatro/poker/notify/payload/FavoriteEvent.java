package com.torlatro.poker.notify.payload;

/**
 * Posted when a hand is added to the favorites: the hand id, its new favorite id and the time.
 */
public class FavoriteEvent {

	private final int handId;
	private final int favoriteId;
	private final long timestamp;

	public FavoriteEvent(int handId, int favoriteId, long timestamp) {
		this.handId = handId;
		this.favoriteId = favoriteId;
		this.timestamp = timestamp;
	}

	public int getHandId() {
		return handId;
	}

	public int getFavoriteId() {
		return favoriteId;
	}

	public long getTimestamp() {
		return timestamp;
	}

}
