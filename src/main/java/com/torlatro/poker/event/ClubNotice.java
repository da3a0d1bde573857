/*
 * Pairs a player profile with a count; the no-argument constructor leaves the profile null and the
 * count 0.
 */
package com.torlatro.poker.event;

import com.torlatro.poker.model.PlayerProfile;

public class ClubNotice {

	PlayerProfile club;

	int count;

	public ClubNotice(){}
	public ClubNotice(PlayerProfile club, int count) {
		this.club = club;
		this.count = count;
	}

	public int getCount() {
		return count;
	}

	public PlayerProfile getClub() {
		return club;
	}

}
