/*
 * Holds a list of API endpoint models, storing the reference as given.
 */
package com.torlatro.poker.data;

import com.torlatro.poker.model.ApiEndpoint;

import java.io.Serializable;
import java.util.List;

public class ModelListHolder implements Serializable{
	
	List<ApiEndpoint> items;

	public List<ApiEndpoint> getItems() {
		return items;
	}

	public void setItems(List<ApiEndpoint> items) {
		this.items = items;
	}
	
	
}
