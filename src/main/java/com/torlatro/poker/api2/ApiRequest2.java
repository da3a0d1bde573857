/*
 * Base for POST requests that send form parameters, attach ApiHelper headers and read a JSON
 * envelope; subclasses supply parseBody to turn the envelope into T. A reply with a non-zero
 * "code", or one that cannot be read, becomes a ServerResponseError for the ErrorHandler passed
 * in, or for the shared default one when none is given.
 */
package com.torlatro.poker.api2;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.torlatro.poker.MyApplication;
import com.lanmenex.devkit.core.util.LogUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiRequest2<T> extends Request<T> {
	
	// used when no listener was given
	public Response.Listener<T> fallbackListener = new Response.Listener<T>(){
		@Override
		public void onResponse(T response) {
			
		}
		
	};

	private Response.Listener<T> responseListener;
	private Map<String, String> params;
	private Map<String, String> headers;
	
	/**
	 * Created when the class loads, so MyApplication.getInstance() must already return a context
	 * by then.
	 */
	public static ErrorHandler defaultErrorHandler = new ErrorHandler(MyApplication.getInstance());
	
	protected abstract T parseBody(JSONObject jsonObject) throws JSONException;
	
	public ApiRequest2(String url, Map<String, String> params, 
			Response.Listener<T> listener, ErrorHandler errorListener) {
		super(Method.POST, url, errorListener == null?defaultErrorHandler:errorListener);
		configure(params, listener);
	}
	
	// no cached response is used
	private JSONObject loadCachedJson() {
		return null;
	}

	private void configure(Map<String, String> params,
			Response.Listener<T> listener) {

		this.responseListener = listener;
		this.params = params;

		// 设置超时和重试策略
		int timeout = 5000;
		// Volley's DefaultRetryPolicy adds the multiplier times the current timeout on each retry,
		// so 5000 ms becomes 10000, then 20000 and so on, for up to six attempts.
		int retries = 5;
		float backoff = 1.0f;
		DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(timeout,
				retries, backoff);
		setRetryPolicy(retryPolicy);
	}

	@Override
	protected void deliverResponse(T response) {
		if(responseListener == null){
			fallbackListener.onResponse(response);
		}else{
			responseListener.onResponse(response);
		}
	}

	@Override
	public Map<String, String> getHeaders() {
		// Built once and then reused, so retries resend the same Device-Time and Hmac.
		if (headers == null) {
			headers = ApiHelper.buildHeaders();
		}
		return headers;
	}

	@Override
	protected Map<String, String> getParams() {
		return params;
	}

	@Override
	public Response<T> parseNetworkResponse(NetworkResponse networkResponse) {
		try {
			// loadCachedJson always returns null, so the network body is always the one parsed.
			JSONObject json = loadCachedJson();
			Response<T> resp = null;
			if (json != null) {
				T body = parseBody(json);
				resp = Response.success(body,
						HttpHeaderParser.parseCacheHeaders(networkResponse));
			} else {
				String jsonString = new String(networkResponse.data, "UTF-8");
				LogUtils.debug("request url = " + getUrl());
				LogUtils.debug("response json = " + jsonString);
				json = new JSONObject(jsonString);
				// a non-zero code means the server reported an error
				if (json.optInt("code", 0) != 0) {
					resp = Response.error(new ServerResponseError(networkResponse));
				} else {
					T body = parseBody(json);
					resp = Response.success(body,
							HttpHeaderParser.parseCacheHeaders(networkResponse));
					
				}
			}
			return resp;
		} catch (Exception e) {
			Log.e("ApiRequest2", "failed to parse response from " + getUrl(), e);
			return Response.error(new ServerResponseError(networkResponse));
		}
	}

}
