/*
 * Keeps a saved set of user ids for whichever user UserPrefs reports as logged in, and saves the
 * whole object through UserPrefs after every change. getInstance reloads whenever the cached
 * userId differs from the current one. If nothing was stored, it starts an empty set tied to the
 * current user.
 */
package com.torlatro.poker.data.cache;

import com.torlatro.poker.config.UserPrefs;

import java.io.Serializable;
import java.util.HashSet;

/**
 * Ids of the users whose friend apply is still unseen. Kept per user through
 * UserPrefs.saveNewFriendApply.
 */
public class FriendApplyCache implements Serializable {

	private static FriendApplyCache instance;

	private int userId;
	private HashSet<Integer> userIds = new HashSet<Integer>();

	public static synchronized FriendApplyCache getInstance() {
		int userId = UserPrefs.getUserId();
		if (instance == null || instance.userId != userId) {
			instance = UserPrefs.getNewFriendApply();
			if (instance == null) {
				instance = new FriendApplyCache();
				instance.userId = userId;
			}
		}
		return instance;
	}

	/**
	 * A duplicate id leaves the count unchanged, but the set is still saved.
	 */
	public synchronized void add(int userId) {
		userIds.add(userId);
		UserPrefs.saveNewFriendApply(this);
	}

	public synchronized void clear() {
		userIds.clear();
		UserPrefs.saveNewFriendApply(this);
	}

	public synchronized int getCount() {
		return userIds.size();
	}
}
