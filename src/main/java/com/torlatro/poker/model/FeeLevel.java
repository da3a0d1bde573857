package com.torlatro.poker.model;

import java.io.Serializable;

/**
 * One fee band of Table/config: clubs scoring rangeMin..rangeMax (inclusive) pay rate times the
 * score.
 */
public class FeeLevel implements Serializable {

	int rangeMin;
	int rangeMax;
	float rate;

	public int getRangeMin() {
		return rangeMin;
	}

	public void setRangeMin(int rangeMin) {
		this.rangeMin = rangeMin;
	}

	public int getRangeMax() {
		return rangeMax;
	}

	public void setRangeMax(int rangeMax) {
		this.rangeMax = rangeMax;
	}

	public float getRate() {
		return rate;
	}

	public void setRate(float rate) {
		this.rate = rate;
	}
}
