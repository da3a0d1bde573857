package com.torlatro.poker.utils;

/**
 * A player joined or left a group (a table's chat); posted for system messages 11, 13 and 14
 * with the player's user id, name and avatar (remark).
 */
public class SeatChangeEvent {

    private final int tableId;
    private final int userId;
    private final String name;
    private final String remark;
    private final boolean joined;

    public SeatChangeEvent(int tableId, int userId, String name, String remark, boolean joined) {
        this.tableId = tableId;
        this.userId = userId;
        this.name = name;
        this.remark = remark;
        this.joined = joined;
    }

    public int getTableId() {
        return tableId;
    }

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isJoined() {
        return joined;
    }
}
