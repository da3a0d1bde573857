/*
 * Carries one fixed int; ProfileFragment reads it to choose which badge to refresh.
 */
package com.torlatro.poker.event;

public class CountHolder {

	private final int count;

	public CountHolder(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}

}
