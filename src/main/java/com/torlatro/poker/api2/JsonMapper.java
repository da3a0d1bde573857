package com.torlatro.poker.api2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts one JSON object to a T; parseList calls it for each array element.
 */
public interface JsonMapper<T> {
		public T parse(JSONObject json) throws JSONException;
}
