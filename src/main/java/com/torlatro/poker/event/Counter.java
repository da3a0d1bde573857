/*
 * Has no fields, so receivers can tell it apart only by its class.
 */
package com.torlatro.poker.event;

public class Counter {

	public Counter() {
	}
}
