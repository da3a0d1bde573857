/*
 * Exposes two private strings that nothing in this class assigns.
 */
package com.torlatro.poker.notify.text;

public class TextHolder {

	private String first;

	private String second;

	public String getFirst() {
		return first;
	}

	public String getSecond() {
		return second;
	}

}
