package com.torlatro.poker.event;

public class Score {

	private int first;
	private int second;
	private int third;
	private int fourth;

	public Score(int first, int second, int third) {
		this.first = first;
		this.second = second;
		this.third = third;
	}
	
	
	/**
	 * fourth comes second in this argument list; the three-argument form leaves fourth at 0.
	 */
	public Score(int first, int fourth, int second,int third){
		this(first, second, third);
		this.fourth = fourth;
	}

	public int getThird() {
		return third;
	}

	public int getFirst() {
		return first;
	}

	public int getSecond() {
		return second;
	}
	
	public int getFourth(){
		return fourth;
	}

}
