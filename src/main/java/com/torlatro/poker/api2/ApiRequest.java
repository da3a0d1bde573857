/*
 * Collects text parts and file paths in insertion order and builds the whole multipart body in
 * memory in getBody. The request is sent with the headers from ApiHelper. In parseNetworkResponse,
 * a non-zero "code" or any parse failure becomes a ServerResponseError; otherwise the value from
 * parseBody goes to the listener.
 */
package com.torlatro.poker.api2;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The multipart twin of ApiRequest2: POSTs files and text parts as multipart/form-data with the
 * same headers, and expects the same JSON body whose "code" is 0 on success. Subclasses override
 * parseBody or parse.
 */
public abstract class ApiRequest<T> extends Request<T> {

	/**
	 * One boundary per request, taken from the clock; the same value goes into the content type
	 * and between the parts.
	 */
	private final String boundary = "----ApiRequest" + System.currentTimeMillis();
	/**
	 * Keyed by part name, so adding the same name again replaces the earlier path.
	 */
	private final Map<String, String> files = new LinkedHashMap<String, String>();
	private final Map<String, String[]> multipartParams = new LinkedHashMap<String, String[]>();
	private final Response.Listener<T> responseListener;
	private Map<String, String> headers;

	public ApiRequest(String url, Response.Listener<T> listener, ErrorHandler errorHandler) {
		// The cast selects the ErrorListener constructor, where a null errorHandler falls back to
		// the default handler.
		this(url, listener, (Response.ErrorListener) errorHandler);
	}

	public ApiRequest(String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(Method.POST, url, errorListener == null ? ApiRequest2.defaultErrorHandler : errorListener);
		this.responseListener = listener;
		// A 5000 ms timeout with up to 5 retries. DefaultRetryPolicy adds the timeout times the
		// multiplier after each failure, so 1.0 doubles it: 5 s, 10 s, 20 s and on.
		setRetryPolicy(new DefaultRetryPolicy(5000, 5, 1.0f));
	}

	protected T parseBody(JSONObject json) throws JSONException {
		return parse(json);
	}

	/**
	 * null is a valid success value, so a subclass that overrides neither method delivers null
	 * when the code is 0.
	 */
	protected T parse(JSONObject json) throws JSONException {
		return null;
	}

	/** Sends the file at path as the part named part. */
	public void addFile(String part, String path) {
		files.put(part, path);
	}

	public void addMultipartParam(String name, String contentType, String value) {
		multipartParams.put(name, new String[] { contentType, value });
	}

	@Override
	protected void deliverResponse(T response) {
		if (responseListener != null) {
			responseListener.onResponse(response);
		}
	}

	@Override
	public Map<String, String> getHeaders() {
		// Built once, so every retry resends the first attempt's Device-Time and Hmac.
		if (headers == null) {
			headers = ApiHelper.buildHeaders();
		}
		return headers;
	}

	@Override
	public String getBodyContentType() {
		return "multipart/form-data; boundary=" + boundary;
	}

	@Override
	public byte[] getBody() {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Text parts go first, then files, then the closing boundary. A part "uid" of type
			// text/plain with value 7 becomes --boundary, Content-Disposition: form-data;
			// name="uid", Content-Type: text/plain, a blank line and then 7, each line ending in
			// CRLF.
			for (Map.Entry<String, String[]> e : multipartParams.entrySet()) {
				writePartHeader(out, "name=\"" + e.getKey() + "\"", e.getValue()[0]);
				out.write(e.getValue()[1].getBytes("UTF-8"));
				out.write("\r\n".getBytes("UTF-8"));
			}
			for (Map.Entry<String, String> e : files.entrySet()) {
				File file = new File(e.getValue());
				writePartHeader(out, "name=\"" + e.getKey() + "\"; filename=\"" + file.getName() + "\"",
						"application/octet-stream");
				// The file is copied whole into the body buffer; an empty file gives an empty
				// part.
				InputStream in = new FileInputStream(file);
				try {
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) > 0;) {
						out.write(buffer, 0, n);
					}
				} finally {
					in.close();
				}
				out.write("\r\n".getBytes("UTF-8"));
			}
			// The final boundary carries the trailing "--" that ends the body.
			out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
			return out.toByteArray();
		} catch (IOException e) {
			// An unreadable file fails the request; Volley reports it to the error listener.
			throw new RuntimeException(e);
		}
	}

	private void writePartHeader(ByteArrayOutputStream out, String disposition, String contentType)
			throws IOException {
		out.write(("--" + boundary + "\r\nContent-Disposition: form-data; " + disposition
				+ "\r\nContent-Type: " + contentType + "\r\n\r\n").getBytes("UTF-8"));
	}

	@Override
	public Response<T> parseNetworkResponse(NetworkResponse networkResponse) {
		try {
			JSONObject json = new JSONObject(new String(networkResponse.data, "UTF-8"));
			// A missing "code" counts as 0, so a body without it is treated as a success.
			if (json.optInt("code", 0) != 0) {
				return Response.error(new ServerResponseError(networkResponse));
			}
			return Response.success(parseBody(json),
					HttpHeaderParser.parseCacheHeaders(networkResponse));
		} catch (Exception e) {
			// As in ApiRequest2: bad JSON and parser exceptions surface as ServerResponseError.
			return Response.error(new ServerResponseError(networkResponse));
		}
	}
}
