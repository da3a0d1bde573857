/*
 * Carries an int id and a name, both fixed at construction and read through getters.
 */
package com.torlatro.poker.notify.payload;

public class PayloadHolder {

	private final int id;
	private final String name;
	
	public PayloadHolder(int id,String name) {
		this.id = id;
		this.name = name;
	}
	
	public String getName() {
		return name;
	}

	public int getId() {
		return id;
	}

}
