/*
 * Describes a table: title, id, creation time, level, player limits, blinds, a note and two
 * addresses. The integer fromType selects between club and temporary sources. getSourceLabel picks
 * a localized label and getAddress picks the matching address, and both treat 1 as club and every
 * other value as temporary.
 */
package com.torlatro.poker.model;

import android.content.res.Resources;

import com.torlatro.poker.MyApplication;
import com.torlatro.poker.R;

import java.io.Serializable;

public class TableDetail implements Serializable {
	private long createTime;
	private String title;
	private int id;
	/**
	 * Defaults to 0, which both selectors treat as temporary.
	 */
	private int fromType;
	private String tempAddress;
	private String clubAddress;
	private int maxPlayers;
	private String note;
	private int level;

	/**
	 * minPlayers and maxPlayers are stored independently; nothing checks that the minimum is not
	 * above the maximum.
	 */
	private int minPlayers;

	private int smallBlind;

	private int bigBlind;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setFromType(int fromType) {
		this.fromType = fromType;
	}

	public void setTempAddress(String tempAddress) {
		this.tempAddress = tempAddress;
	}

	public String getTitle() {
		return title;
	}

	public void setClubAddress(String clubAddress) {
		this.clubAddress = clubAddress;
	}

	public void setMaxPlayers(int maxPlayers) {
		this.maxPlayers = maxPlayers;
	}

	public int getMaxPlayers() {
		return maxPlayers;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setMinPlayers(int minPlayers) {
		this.minPlayers = minPlayers;
	}

	public int getMinPlayers() {
		return minPlayers;
	}

	public void setSmallBlind(int smallBlind) {
		this.smallBlind = smallBlind;
	}

	public int getSmallBlind() {
		return smallBlind;
	}

	public void setBigBlind(int bigBlind) {
		this.bigBlind = bigBlind;
	}

	public int getBigBlind() {
		return bigBlind;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getTempAddress() {
		return tempAddress;
	}

	public String getClubAddress() {
		return clubAddress;
	}

	public String getNote() {
		return note;
	}

	public String getSourceLabel() {
		// Reads strings through the application singleton rather than a passed Context, so the
		// label follows the app's current locale.
		Resources resources = MyApplication.getInstance().getResources();
		if (fromType == 1) {
			return resources.getString(R.string.table_from_club);
		} else
			return resources.getString(R.string.table_from_temp);
	}

	public String getAddress() {
		// With fromType 1 this returns clubAddress even if it is null; tempAddress is not used as
		// a fallback.
		return fromType == 1 ? clubAddress : tempAddress;
	}

	public int getLevel() {
		return level;
	}
}
