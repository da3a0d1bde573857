/*
 * Carries one final int count that is set at construction.
 */
package com.torlatro.poker.event.count;

public class CountNotice {

	private final int count;

	public CountNotice(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}

}
