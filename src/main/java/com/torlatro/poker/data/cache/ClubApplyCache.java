package com.torlatro.poker.data.cache;

import com.torlatro.poker.config.UserPrefs;

import java.io.Serializable;
import java.util.HashSet;

/**
 * Ids of the clubs that have a join apply the user has not looked at yet ("muted" means "has a new
 * apply"). Kept per user through UserPrefs.saveNewClubApply.
 */
public class ClubApplyCache implements Serializable {

	private static ClubApplyCache instance;

	private int userId;
	private HashSet<Integer> clubIds = new HashSet<Integer>();

	public static synchronized ClubApplyCache getInstance() {
		int userId = UserPrefs.getUserId();
		if (instance == null || instance.userId != userId) {
			instance = UserPrefs.getNewClubApply();
			if (instance == null) {
				instance = new ClubApplyCache();
				instance.userId = userId;
			}
		}
		return instance;
	}

	public synchronized void setMuted(int clubId, boolean muted) {
		if (muted) {
			clubIds.add(clubId);
		} else {
			clubIds.remove(clubId);
		}
		UserPrefs.saveNewClubApply(this);
	}

	public synchronized boolean isMuted(int clubId) {
		return clubIds.contains(clubId);
	}

	public synchronized boolean hasUnread() {
		return !clubIds.isEmpty();
	}
}
