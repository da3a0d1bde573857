/*
 * Holds one page of hand records with its paging values (count, page size, page index) and display
 * fields: label, title, score, level and timestamp.
 */
package com.torlatro.poker.data;

import com.torlatro.poker.model.HandInfo;

import java.util.ArrayList;

public class RecordPage {

	/**
	 * Stays null until setRecords is called, and the reference is stored without copying.
	 */
	private ArrayList<HandInfo> records;
	
	private int count;
	private int pageSize;
	private String label;
	private String title;
	private int score;
	
	private int pageIndex;
	private long timestamp;
	
	private int level;

	public ArrayList<HandInfo> getRecords() {
		return records;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setRecords(ArrayList<HandInfo> records) {
		this.records = records;
	}

	public int getCount() {
		return count;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public String getTitle() {
		return title;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public String getLabel() {
		return label;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getLevel() {
		return level;
	}

	public int getScore() {
		return score;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public int getPageIndex() {
		return pageIndex;
	}
	
	
	
}
