/*
 * Carries one final int level that is set at construction.
 */
package com.torlatro.poker.event;

public class LevelHolder {

	private final int level;

	public LevelHolder(int level) {
		this.level = level;
	}

	public int getLevel() {
		return level;
	}

}
