/*
 * Groups option records into primary, secondary and archived lists, with an update timestamp.
 */
package com.torlatro.poker.data;

import com.torlatro.poker.model.Option;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecordLists implements Serializable{

	/**
	 * These start as empty lists, but each setter replaces the reference, including with null.
	 * getPrimary and getPrimaryAlias both return this same primary list.
	 */
	List<Option> primary = new ArrayList<Option>();
	List<Option> secondary = new ArrayList<Option>();
	List<Option> archived = new ArrayList<Option>();
	
	long updatedAt;

	public List<Option> getPrimary() {
		return primary;
	}

	public void setUpdatedAt(long updatedAt) {
		this.updatedAt = updatedAt;
	}

	public void setPrimary(List<Option> primary) {
		this.primary = primary;
	}
	
	public List<Option> getPrimaryAlias() {
		return primary;
	}

	public void setSecondary(List<Option> secondary) {
		this.secondary = secondary;
	}
	
	public List<Option> getSecondary() {
		return secondary;
	}

	public void setArchived(List<Option> archived) {
		this.archived = archived;
	}

	public long getUpdatedAt() {
		return updatedAt;
	}
	
	
}
