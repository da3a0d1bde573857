/*
 * Groups seat contacts into head, tail and dealer roles, each with a single seat and a list of
 * seats.
 */
package com.torlatro.poker.data;

import com.torlatro.poker.model.ContactInfo;

import java.util.ArrayList;

public class SeatGroups {

	private ContactInfo headSeat;
	private ContactInfo tailSeat;
	private ContactInfo dealerSeat;
	
	/**
	 * Unlike GameTable, these lists are stored by reference and start as null, so getters return
	 * null until set and changes to the caller's list show up here.
	 */
	private ArrayList<ContactInfo> headSeats;
	private ArrayList<ContactInfo> tailSeats;
	private ArrayList<ContactInfo> dealerSeats;
	
	public ContactInfo getHeadSeat() {
		return headSeat;
	}
	public void setHeadSeat(ContactInfo headSeat) {
		this.headSeat = headSeat;
	}
	public void setHeadSeats(ArrayList<ContactInfo> headSeats) {
		this.headSeats = headSeats;
	}
	public ContactInfo getTailSeat() {
		return tailSeat;
	}
	public void setTailSeat(ContactInfo tailSeat) {
		this.tailSeat = tailSeat;
	}
	public void setTailSeats(ArrayList<ContactInfo> tailSeats) {
		this.tailSeats = tailSeats;
	}
	public ContactInfo getDealerSeat() {
		return dealerSeat;
	}
	public void setDealerSeat(ContactInfo dealerSeat) {
		this.dealerSeat = dealerSeat;
	}
	public void setDealerSeats(ArrayList<ContactInfo> dealerSeats) {
		this.dealerSeats = dealerSeats;
	}
	public ArrayList<ContactInfo> getHeadSeats() {
		return headSeats;
	}
	public ArrayList<ContactInfo> getTailSeats() {
		return tailSeats;
	}
	public ArrayList<ContactInfo> getDealerSeats() {
		return dealerSeats;
	}
	
	
	
}
