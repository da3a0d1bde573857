/*
 * Wraps a Msg that only code in this package can assign.
 */
package com.torlatro.poker.event;

import com.torlatro.poker.model.Msg;

public class ClubHolder {
	
	Msg profile;

	public Msg getProfile() {
		return profile;
	}

}
