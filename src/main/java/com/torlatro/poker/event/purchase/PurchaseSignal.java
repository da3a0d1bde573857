/*
 * Has no fields; ProfileFragment refetches the profile when one is posted.
 */
package com.torlatro.poker.event.purchase;

public class PurchaseSignal {

	public PurchaseSignal() {
	}
}
