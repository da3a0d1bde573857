/*
 * Holds won, lost, drawn and total counts. Total is set on its own, and nothing here derives it
 * from or checks it against the other three.
 */
package com.torlatro.poker.model;

import java.io.Serializable;

public class ScoreStats implements Serializable {
	int won;
	int lost;
	int drawn;
	int total;

	public int getWon() {
		return won;
	}

	public void setWon(int won) {
		this.won = won;
	}

	public int getLost() {
		return lost;
	}

	public void setLost(int lost) {
		this.lost = lost;
	}

	public int getDrawn() {
		return drawn;
	}

	public void setDrawn(int drawn) {
		this.drawn = drawn;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

}
