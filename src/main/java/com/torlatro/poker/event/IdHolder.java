/*
 * Carries one int value that the constructor sets and getValue returns.
 */
package com.torlatro.poker.event;

public class IdHolder {

	int value;

	public IdHolder(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

}
