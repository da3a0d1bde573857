package com.torlatro.poker.api;

import android.content.Context;

import com.android.volley.Response.Listener;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.cache.ItemInfoCache;

/**
 * Drops the lobby's cached table list; nothing goes to the server.
 */
public class GameCache {

	public static void clearCache(Context context, Listener<Void> listener, ErrorHandler errorHandler) {
		ItemInfoCache.saveTables(context, null);
		if (listener != null) {
			listener.onResponse(null);
		}
	}
}
