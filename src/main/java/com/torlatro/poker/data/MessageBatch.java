/*
 * Wraps a list of message summaries with an enabled flag. The list reference is stored as given.
 */
package com.torlatro.poker.data;

import com.torlatro.poker.model.TableSummary;

import java.io.Serializable;
import java.util.List;

public class MessageBatch implements Serializable{

	List<TableSummary> entries;
	boolean enabled;
	
	public List<TableSummary> getEntries() {
		return entries;
	}
	public void setEntries(List<TableSummary> entries) {
		this.entries = entries;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	
}
