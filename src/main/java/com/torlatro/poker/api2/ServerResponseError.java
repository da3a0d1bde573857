package com.torlatro.poker.api2;

import com.android.volley.NetworkResponse;
import com.android.volley.ServerError;

/**
 * Marks a failed response whose body ErrorHandler parses for a server code and message.
 */
public class ServerResponseError extends ServerError {
	
	public ServerResponseError() {
		super();
	}
	public ServerResponseError(NetworkResponse response) {
		super(response);
	}
}
