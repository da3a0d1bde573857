/*
 * Has no fields; an instance carries nothing beyond its class.
 */
package com.torlatro.poker.event.count;

public class CountSignal {

	public CountSignal() {
	}
}
