package com.torlatro.poker.utils;

/**
 * A member joined (accepted) or left a club; posted for system messages 11, 13 and 14.
 */
public class ClubMemberEvent {
	private final int clubId;
	private final int userId;
	private final String fromAvatar;
	private final boolean accepted;

	public ClubMemberEvent(int clubId, int userId, String fromAvatar, boolean accepted) {
		this.clubId = clubId;
		this.userId = userId;
		this.fromAvatar = fromAvatar;
		this.accepted = accepted;
	}
}
