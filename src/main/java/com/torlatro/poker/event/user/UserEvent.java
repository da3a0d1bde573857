/*
 * Has no fields; ProfileFragment refetches the profile when one is posted.
 */
package com.torlatro.poker.event.user;

public class UserEvent {

	public UserEvent() {

	}

}
