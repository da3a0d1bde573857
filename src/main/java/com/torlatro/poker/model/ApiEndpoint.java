/*
 * Builds an endpoint URL from a stored base and an integer type. getUrl rebuilds it on every call,
 * so type 1 URLs follow whichever user UserPrefs holds at that moment.
 */
package com.torlatro.poker.model;

import android.text.TextUtils;

import com.torlatro.poker.config.UserPrefs;

import java.io.Serializable;

public class ApiEndpoint implements Serializable {
	private String name;

	private String baseUrl;

	private int type;

	public String getName() {
		return name;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		String url = "";

		// A null or empty base is returned unchanged.
		if (TextUtils.isEmpty(baseUrl)) {
			url = baseUrl;
		} else if (type == 1) {
			// type 1 endpoints carry the current user's credentials in the path
			if (!baseUrl.endsWith("/")) {
				// Updates the stored field, so the slash persists.
				baseUrl += "/";
			}
			url = baseUrl + "user_id/" + UserPrefs.getUserId() + "/user_token/"
					+ UserPrefs.getUserToken();
		} else {
			url = baseUrl;
		}

		return url;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

}
