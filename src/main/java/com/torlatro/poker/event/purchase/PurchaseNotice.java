/*
 * Has no fields; an instance carries nothing beyond its class.
 */
package com.torlatro.poker.event.purchase;

public class PurchaseNotice {

	public PurchaseNotice() {

	}
}
