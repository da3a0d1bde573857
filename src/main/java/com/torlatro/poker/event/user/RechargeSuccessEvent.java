package com.torlatro.poker.event.user;

/**
 * Posted once a Google Play diamond purchase is reported and consumed; RechargeActivity shows the
 * success message on it.
 */
public class RechargeSuccessEvent {

	public RechargeSuccessEvent() {
	}
}
