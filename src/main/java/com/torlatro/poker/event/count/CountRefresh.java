/*
 * Has no fields; ProfileFragment reacts to it by calling onPageShown again.
 */
package com.torlatro.poker.event.count;

public class CountRefresh {

	public CountRefresh() {

	}
}
