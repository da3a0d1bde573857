/*
 * Describes a game table: a host summary, five named seat slots and a separate list of seats.
 */
package com.torlatro.poker.data;

import com.torlatro.poker.model.ContactItem;
import com.torlatro.poker.model.TableSummary;

import java.io.Serializable;
import java.util.ArrayList;

public class GameTable implements Serializable{

	TableSummary host;
	
	/**
	 * The five named seats and the seats list are independent. Setting one does not update the
	 * other, so callers must keep them consistent themselves.
	 */
	ContactItem seatOne;
	ContactItem seatTwo;
	ContactItem seatThree;
	ContactItem seatFour;
	ContactItem seatFive;
	
	/**
	 * Never replaced. setSeats clears it and copies the argument in, null meaning empty, and
	 * getSeats returns the live list.
	 */
	ArrayList<ContactItem> seats = new ArrayList<ContactItem>();

	public TableSummary getHost() {
		return host;
	}
	public void setHost(TableSummary host) {
		this.host = host;
	}
	public void setSeatOne(ContactItem seatOne) {
		this.seatOne = seatOne;
	}
	public ContactItem getSeatOne() {
		return seatOne;
	}
	public void setSeatTwo(ContactItem seatTwo) {
		this.seatTwo = seatTwo;
	}
	public ContactItem getSeatTwo() {
		return seatTwo;
	}
	public void setSeatThree(ContactItem seatThree) {
		this.seatThree = seatThree;
	}
	public ContactItem getSeatThree() {
		return seatThree;
	}
	public void setSeatFour(ContactItem seatFour) {
		this.seatFour = seatFour;
	}
	public ContactItem getSeatFour() {
		return seatFour;
	}
	public void setSeatFive(ContactItem seatFive) {
		this.seatFive = seatFive;
	}
	public ContactItem getSeatFive() {
		return seatFive;
	}
	
	public void setSeats(ArrayList<ContactItem> seats) {
		this.seats.clear();
		if (seats != null)
			this.seats.addAll(seats);
	}
	public ArrayList<ContactItem> getSeats() {
		return seats;
	}
	
	
}
