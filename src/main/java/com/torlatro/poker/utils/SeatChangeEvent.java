package com.torlatro.poker.utils;

/**
 * A player sat down at (joined) or left a table: name and avatar (remark) of the player.
 */
public class SeatChangeEvent {

    private final int tableId;
    private final String name;
    private final String remark;
    private final boolean joined;

    public SeatChangeEvent(int tableId, String name, String remark, boolean joined) {
        this.tableId = tableId;
        this.name = name;
        this.remark = remark;
        this.joined = joined;
    }

    public int getTableId() {
        return tableId;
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
