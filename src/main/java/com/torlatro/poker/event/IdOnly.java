/*
 * Carries one final int id that is set at construction.
 */
package com.torlatro.poker.event;

public class IdOnly {
	
	private final int id;

	public IdOnly(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

}
