/*
 * Profile of a player with display name, remark, phone, real name, score, level, status, VIP flag,
 * signature and a club contact. It meets the Indexable contract by returning the display name as
 * its index. isSelf compares the club contact's id against the logged-in user id from UserPrefs.
 */
package com.torlatro.poker.model;

import com.handmark.pulltorefresh.library.extras.pinnedheaderlistview.Indexable;
import com.torlatro.poker.config.UserPrefs;

import java.io.Serializable;

public class PlayerProfile implements Indexable, Serializable {

	String remark;

	String phone;

	ContactItem club;

	/**
	 * Also returned by getIndex, so a null name gives a null index.
	 */
	String displayName;

	int score;

	int level;

	String realName;

	private int status;

	/**
	 * Read by GameRoom.isOwnerOnline.
	 */
	private boolean vip;

	private String signature;

	public PlayerProfile() {
	}

	/**
	 * Stores the argument in status. TableRecord's player constructor later reads getStatus as its
	 * ownerId.
	 */
	public PlayerProfile(int id) {
		status = id;
	}

	/**
	 * Supplies displayName through the Indexable contract.
	 */
	@Override
	public String getIndex() {
		return displayName;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setClub(ContactItem club) {
		this.club = club;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setVip(boolean vip) {
		this.vip = vip;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public boolean isVip() {
		return vip;
	}

	public String getPhone() {
		return phone;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * Check if the player is the current user
	 */
	public boolean isSelf() {
		// A null club or a contact id of 0 never counts as self, even if the stored user id is 0.
		return club != null
				&& club.getContactId() != 0
				&& UserPrefs.getUserId() == club.getContactId();
	}

	public String getRemark() {
		return remark;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getRealName() {
		return realName;
	}

	public int getLevel() {
		return level;
	}

	public int getScore() {
		return score;
	}

	public String getDisplayName() {
		return displayName;
	}

	public ContactItem getClub() {
		return club;
	}

	public int getStatus() {
		return status;
	}

	public String getSignature() {
		return signature;
	}

}
