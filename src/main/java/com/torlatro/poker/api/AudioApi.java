package com.torlatro.poker.api;

import android.content.Context;

import com.android.volley.Response;
import com.torlatro.poker.api2.ApiHelper;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.model.TitledText;
import com.lanmenex.devkit.volley.VolleyHelper;

public class AudioApi {

	/** Upload file type of a voice message (1 is a user avatar, 2 a club avatar). */
	static final int FILE_TYPE_AUDIO = 3;

	/**
	 * Uploads a recorded voice file over Public/upload_img and queues itself. The listener gets the
	 * full URL the server serves it at (upload_file).
	 */
	public static void upload(Context context, String file,
			final Response.Listener<String> listener, ErrorHandler errorHandler) {
		VolleyHelper.getInstance(context).execute(ApiHelper.uploadImage(file, FILE_TYPE_AUDIO,
				new Response.Listener<TitledText>() {
					@Override
					public void onResponse(TitledText uploaded) {
						listener.onResponse(uploaded.title);
					}
				}, errorHandler));
	}
}
