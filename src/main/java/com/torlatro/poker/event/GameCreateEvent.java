/*
 * Wraps a table summary with a type code, and builds its notification text once, in the
 * constructor, from the owner's name and the table name.
 */
package com.torlatro.poker.event;

import com.torlatro.poker.MyApplication;
import com.torlatro.poker.R;
import com.torlatro.poker.model.TableSummary;

public class GameCreateEvent {

	TableSummary game;

	int type = 1;

	boolean read;

	private String text;

	/**
	 * This form leaves game and text null and type at its default of 1.
	 */
	public GameCreateEvent(){}
	public GameCreateEvent(TableSummary game, int type) {
		this.game = game;
		this.type = type;
		text = MyApplication.getInstance().getString(R.string.game_create_notification,game.getOwner().getName(),game.getTableName());
	}

	public TableSummary getGame() {
		return game;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public boolean isRead() {
		// Type 1, the default, reports read whatever the flag holds; for example, type 2 with the
		// flag false reports unread.
		return read || (type == 1);
	}

	public int getType() {
		return type;
	}

	public String getText() {
		return text;
	}

}
