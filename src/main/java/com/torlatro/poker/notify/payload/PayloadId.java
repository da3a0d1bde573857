/*
 * Carries one id; ProfileFragment refetches the profile when one is posted.
 */
package com.torlatro.poker.notify.payload;

public class PayloadId {

	private final int id;

	public PayloadId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

}
