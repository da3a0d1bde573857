/*
 * Holds a low and a high integer bound with no check that low does not exceed high.
 */
package com.torlatro.poker.data;

import java.io.Serializable;

public class IntRange implements Serializable{

	int low;
	int high;
	public int getLow() {
		return low;
	}
	public void setLow(int low) {
		this.low = low;
	}
	public int getHigh() {
		return high;
	}
	public void setHigh(int high) {
		this.high = high;
	}
	
	
}
