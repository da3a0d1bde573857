/*
 * Builds records for a player (state 1) or a table (state 2) through fromPlayer or fromTable. Each
 * factory asks ChatDao.resolveChat for a stored match and pushes a changed name or description
 * onto it and into storage via updateClubChat. It returns the match if one is found, else the
 * fresh record. Table records keep their TableSummary as a JSON payload, and matchesFilter decides
 * whether a Msg belongs to the record.
 */
package com.torlatro.poker.model;

import android.content.Context;
import android.text.TextUtils;

import com.torlatro.poker.MyApplication;
import com.torlatro.poker.chat.ChatDao;
import com.lanmenex.devkit.core.util.JsonUtils;
import com.lanmenex.devkit.core.util.StringUtils;

import java.io.Serializable;

public class TableRecord implements Serializable {
	/**
	 * 0 by default, 1 after the player constructor and 2 after the table constructor.
	 */
	int state = 0;
	String tableName;
	String description;
	int playerCount;
	int minBet;
	int sbChips;
	int maxBet;
	int bbChips;
	long startTime;
	String extra;
	String payload;
	int rank;

	int ownerId;

	// received messages match on the recipient, sent messages on the sender
	private boolean matchesPosition(Msg msg, int pos) {
		// && binds tighter than ||, so this reads as (direction 2 and recipient matches) or
		// (direction 1 and sender matches). Any other direction value gives false.
		return msg != null
				&& (msg.getMsgSendOrReceive() == 2
						&& msg.getMsgTo() == pos || msg.getMsgSendOrReceive() == 1
						&& msg.getMsgFrom() == pos);
	}

	public String getPayload() {
		return payload;
	}

	public TableRecord() {
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setPayload(String payload) {
		this.payload = payload;
	}

	private TableRecord(PlayerProfile player) {
		// The profile's status becomes ownerId, its remark the table name and its real name the
		// description.
		ownerId = player.getStatus();
		state = 1;
		tableName = player.getRemark();
		description = player.getRealName();
	}

	/**
	 * Compares only state, playerCount, ownerId, sbChips and maxBet; names, description, payload
	 * and rank are ignored.
	 */
	public boolean matchesRecord(TableRecord record) {
		return record != null && record.getState() == state
				&& record.getPlayerCount() == playerCount
				&& record.getOwnerId() == ownerId
				&& record.getSbChips() == sbChips
				&& record.getMaxBet() == maxBet;
	}

	private TableRecord(TableSummary summary) {
		// The table id goes into playerCount and the seated-player count into ownerId.
		// matchesFilter's chat type 2 branch compares playerCount against a message's table id.
		playerCount = summary.getTableId();
		state = 2;
		tableName = summary.getTableName();
		ownerId = summary.getSeatedPlayers();

		applyTable(summary);
	}

	public static TableRecord fromPlayer(PlayerProfile player) {
		Context applicationContext = MyApplication.getInstance().getApplicationContext();

		TableRecord result;
		TableRecord record = new TableRecord(player);

		TableRecord resolved = ChatDao.resolveChat(applicationContext, record);

		if (resolved != null) {
			// TextUtils.equals treats two nulls as equal, so storage is rewritten only when a
			// value actually differs.
			if (!TextUtils.equals(record.tableName, resolved.tableName)
					|| !TextUtils.equals(record.description,
							resolved.description)) {
				resolved.setTableName(record.getTableName());
				resolved.setDescription(record.getDescription());

				ChatDao.updateClubChat(applicationContext,
						resolved.getOwnerId(), record.getTableName(),
						record.getDescription());
			}
			result = resolved;
		} else {
			result = record;
		}

		return result;
	}

	public boolean matchesFilter(Msg msg) {
		boolean result = false;

		if (msg != null) {
			// Type 0 matches by position against maxBet, type 1 compares ownerId to the club id,
			// and type 2 compares playerCount to the table id. For example, a record built from a
			// summary with table id 42 matches a type 2 message with table id 42. Other types and
			// a null msg give false.
			switch (msg.getChatType()) {
			case 0:
				result = matchesPosition(msg, maxBet);
				break;

			case 1:
				result = ownerId == msg.getClubId();

				break;

			case 2:
				result = playerCount == msg.getTableId();
				break;

			default:
				break;
			}
		}

		return result;
	}

	public int getRank() {
		return rank;
	}

	public void setPlayerCount(int playerCount) {
		this.playerCount = playerCount;
	}

	public void applyTable(TableSummary table) {
		// Replaces any previous payload with the summary's JSON.
		payload = JsonUtils.toJson(table);
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public TableSummary toTable() {
		// A null or empty payload yields null without a parse attempt.
		return !StringUtils.isEmpty(payload) ? JsonUtils.fromJson(payload,
				TableSummary.class) : null;
	}

	public static TableRecord fromTable(TableSummary summary) {
		TableRecord record = new TableRecord(summary);

		Context applicationContext = MyApplication.getInstance().getApplicationContext();

		TableRecord resolved = ChatDao.resolveChat(applicationContext, record);
		if (resolved != null) {
			if (!TextUtils.equals(record.tableName, resolved.tableName)
					|| !TextUtils.equals(record.description,
							resolved.description)) {
				resolved.setTableName(record.getTableName());
				resolved.setDescription(record.getDescription());

				ChatDao.updateClubChat(applicationContext,
						resolved.getOwnerId(), record.getTableName(),
						record.getDescription());
			}

			// Only a stored match receives the summary's table state as rank; a fresh record keeps
			// rank 0.
			resolved.setRank(summary.getTableState());
			// Round-trips the fresh record's payload, so the stored match carries the new
			// summary's JSON.
			resolved.applyTable(record.toTable());

			return resolved;
		} else {
			return record;
		}
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setOwnerId(int ownerId) {
		this.ownerId = ownerId;
	}

	public int getPlayerCount() {
		return playerCount;
	}

	public void setMinBet(int minBet) {
		this.minBet = minBet;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public int getMinBet() {
		return minBet;
	}

	public void setMaxBet(int maxBet) {
		this.maxBet = maxBet;
	}

	public int getOwnerId() {
		return ownerId;
	}

	public void setSbChips(int sbChips) {
		this.sbChips = sbChips;
	}

	public int getMaxBet() {
		return maxBet;
	}

	public void setBbChips(int bbChips) {
		this.bbChips = bbChips;
	}

	public String getTableName() {
		return tableName;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getDisplayName() {
		return tableName;
	}

	public String getDescription() {
		return description;
	}

	public int getSbChips() {
		return sbChips;
	}

	public int getBbChips() {
		return bbChips;
	}

	public long getStartTime() {
		return startTime;
	}

	public int getState() {
		return state;
	}

	public String getExtra() {
		return extra;
	}

}
