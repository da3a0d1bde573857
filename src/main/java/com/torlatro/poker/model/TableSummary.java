/*
 * Describes a poker table: blinds, seat counts, owner and creator, timing and state. It is filled
 * either from a PokerMsg.TableInfo message or through setters. describeStatus derives a ready,
 * finished or time-left label from tableState, startTime, lastingTime and the clock. getBlindsText
 * and getOccupancy join pairs of numbers with a slash.
 */
package com.torlatro.poker.model;

import android.content.Context;

import com.torlatro.poker.R;
import com.torlatro.poker.config.UserPrefs;

import java.io.Serializable;
import java.text.DecimalFormat;

import torlatro.im.protobuf.PokerMsg;

public class TableSummary implements Serializable {
	private String creatorName;

	private String creatorAvatar;

	int bigBlindSeat;

	int smallBlindSeat;

	int dealerSeat;

	float lastingTime;

	long startTime;

	private ContactItem owner;

	String statusText;

	long updateTime;

	int occupiedSeats;

	int totalSeats;

	private boolean full;

	int seatedPlayers;

	/**
	 * 0 makes describeStatus report ready. TableRecord.fromTable copies this value into the
	 * record's rank.
	 */
	int tableState = 0;

	private long createTime;

	private String remark;

	int bbChips;

	int sbChips;

	String tableName;

	int playerCount;

	int maxChips;

	int minBet;

	int tableId;

	int rake;

	int ante;

	int minBuyIn;

	int buttonSeat;

	public TableSummary() {
	}

	/**
	 * Copies only the blinds, table id, name and lasting time. All other fields keep their
	 * defaults, so tableState stays 0 and describeStatus reports ready.
	 */
	public TableSummary(PokerMsg.TableInfo protoModel) {
		// The (int) casts keep only the low 32 bits of each long value from the message.
		sbChips = (int) protoModel.getSbChips();
		bbChips = (int) protoModel.getBbChips();
		tableId = (int) protoModel.getTableId();
		// Divides by 60, so a message value of 90 becomes 1.5, which describeStatus then reads as
		// hours.
		lastingTime = protoModel.getLastingTime() / 60.0f;
		tableName = protoModel.getTableName();
	}

	/**
	 * DecimalFormat "0.#" keeps at most one decimal, drops a trailing zero and uses the default
	 * locale's separator. For example, 2.0 gives "2" and 1.56 gives "1.6".
	 */
	public static String formatHours(float hours) {
		DecimalFormat df = new DecimalFormat("0.#");
		
		return df.format(hours);
	}

	public int getPlayerCount() {
		return playerCount;
	}

	public String describeStatus(Context ctx) {
		String formattedStatus;
		// Reports ready when the table is in state 0 or has no start time, whatever the clock
		// says.
		if (tableState == 0 || startTime == 0) {
			formattedStatus = ctx.getString(R.string.lbl_status_ready);
		} else {
			// lastingTime is in hours
			long endTime = startTime + (long) (lastingTime * 60.0f * 60.0f * 1000f);
			// Time left in milliseconds. Zero still counts as running and shows as 0 minutes.
			long overdueTime = endTime - System.currentTimeMillis();

			if (overdueTime < 0) {
				formattedStatus = ctx.getString(R.string.lbl_status_finish);
			} else {
				float minutes = overdueTime / (1000f * 60);

				String floatFormat;
				// Only more than 60 minutes is shown in hours, so exactly 60 shows as 60 minutes.
				// For example, a 2-hour table started 30 minutes ago has 90 minutes left and shows
				// "1.5" plus the hour label.
				if (minutes > 60.0f) {
					floatFormat = formatHours(minutes / 60.0f) + ctx.getString(R.string.date_level_hour);
				} else {
					// The cast truncates, so 59.9 minutes shows as 59.
					floatFormat = (int)minutes + ctx.getString(R.string.date_level_minute);
				}

				formattedStatus = floatFormat + " " + ctx.getResources().getString(R.string.lbl_over);
			}
		}

		return formattedStatus;
	}

	public void setLastingTime(float lastingTime) {
		this.lastingTime = lastingTime;
	}

	public void setTotalSeats(int totalSeats) {
		this.totalSeats = totalSeats;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setOwner(ContactItem owner) {
		this.owner = owner;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public void setFull(boolean full) {
		this.full = full;
	}

	public int getSeatedPlayers() {
		return seatedPlayers;
	}

	public void setOccupiedSeats(int occupiedSeats) {
		this.occupiedSeats = occupiedSeats;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	public String getTableName() {
		return tableName;
	}

	public void setPlayerCount(int playerCount) {
		this.playerCount = playerCount;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getSbChips() {
		return sbChips;
	}

	public void setSeatedPlayers(int seatedPlayers) {
		this.seatedPlayers = seatedPlayers;
	}

	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}

	public int getBbChips() {
		return bbChips;
	}

	public void setCreatorAvatar(String creatorAvatar) {
		this.creatorAvatar = creatorAvatar;
	}

	public void setSbChips(int sbChips) {
		this.sbChips = sbChips;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setBbChips(int bbChips) {
		this.bbChips = bbChips;
	}

	public float getLastingTime() {
		return lastingTime;
	}

	public void setMinBuyIn(int minBuyIn) {
		this.minBuyIn = minBuyIn;
	}

	public String getStatusText() {
		return statusText;
	}

	public void setAnte(int ante) {
		this.ante = ante;
	}

	public int getTableId() {
		return tableId;
	}

	public void setDealerSeat(int dealerSeat) {
		this.dealerSeat = dealerSeat;
	}

	public int getTableState() {
		return tableState;
	}

	public void setButtonSeat(int buttonSeat) {
		this.buttonSeat = buttonSeat;
	}

	/**
	 * For example, blinds 5 and 10 give "5/10".
	 */
	public String getBlindsText() {
		return sbChips + "/" + bbChips;
	}

	public void setSmallBlindSeat(int smallBlindSeat) {
		this.smallBlindSeat = smallBlindSeat;
	}

	/**
	 * For example, 3 of 9 seats gives "3/9". occupiedSeats is separate from seatedPlayers and
	 * playerCount.
	 */
	public String getOccupancy() {
		return occupiedSeats + "/" + totalSeats;
	}

	public void setBigBlindSeat(int bigBlindSeat) {
		this.bigBlindSeat = bigBlindSeat;
	}

	public void setRake(int rake) {
		this.rake = rake;
	}

	public boolean isFull() {
		return full;
	}

	public ContactItem getOwner() {
		return owner;
	}

	public void setTableId(int tableId) {
		this.tableId = tableId;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setTableState(int tableState) {
		this.tableState = tableState;
	}

	public int getMaxChips() {
		return maxChips;
	}

	public void setMaxChips(int maxChips) {
		this.maxChips = maxChips;
	}

	public int getMinBet() {
		return minBet;
	}

	public void setMinBet(int minBet) {
		this.minBet = minBet;
	}

	/**
	 * Check if current user is the owner of this table
	 */
	public boolean isOwnerSelf() {
		// Unlike SeatEntry.isSelf there is no zero-id check, so an owner with contact id 0 matches
		// when the stored user id is 0.
		return owner != null && owner.getContactId() == UserPrefs.getUserId();
	}

	public String getCreatorName() {
		return creatorName;
	}

	public String getCreatorAvatar() {
		return creatorAvatar;
	}

}
