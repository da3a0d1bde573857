/*
 * Builds the app's API traffic: request headers carrying device data and a signature, form
 * parameter maps, an image upload request and the config fetch. ApiRequest2.getHeaders takes its
 * headers from buildHeaders. fetchConfig hands its request to VolleyHelper itself, while
 * uploadImage only returns its request for the caller to run. Config replies update UserPrefs, and
 * the stored timestamp is sent back by the next fetch that does not clear.
 */
package com.torlatro.poker.api2;

import android.content.Context;

import com.android.volley.Response;
import com.torlatro.poker.MyApplication;
import com.torlatro.poker.R;
import com.torlatro.poker.config.ServerConfig;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.model.TitledText;
import com.torlatro.poker.utils.DeviceIdUtils;
import com.lanmenex.devkit.core.crypto.HmacUtils;
import com.lanmenex.devkit.core.util.DeviceUtils;
import com.lanmenex.devkit.core.util.StringUtils;
import com.lanmenex.devkit.volley.VolleyHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiHelper {

	public static ApiRequest<TitledText> uploadImage(String imagePath,
			int fileType, Response.Listener<TitledText> listener, ErrorHandler errorHandler) {
		String url = ServerConfig.getAppBaseUrl()+"Public/upload_img";
		ApiRequest<TitledText> apiRequest = new ApiRequest<TitledText>(url,
				listener, errorHandler) {

			// The reply's "result" object must hold both upload_file and file_path, which become
			// title and subtitle; getString throws JSONException if either is missing.
			protected TitledText parseUploadResult(JSONObject json)
					throws JSONException {
				JSONObject result = json.getJSONObject("result");
				TitledText titledText = new TitledText();
				titledText.title = result.getString("upload_file");
				titledText.subtitle = result.getString("file_path");
				return titledText;
			}

			@Override
			protected TitledText parseBody(JSONObject json) throws JSONException {
				return parseUploadResult(json);
			}
		};
		// The request is returned unsent, so the caller must queue it.
		apiRequest.addFile("file", imagePath);
		apiRequest.addMultipartParam("file_type", "application/text",String.valueOf(fileType));
		return apiRequest;
	}

	public static <T> ArrayList<T> parseList(JSONArray jsonArray,
			JsonMapper<T> mapper) throws JSONException {
		ArrayList<T> list = null;
		// A null or empty array gives a new empty list, never null; if the mapper throws, the
		// exception propagates and the partial list is discarded.
		if (jsonArray == null || jsonArray.length() == 0) {
			list = new ArrayList<T>();
		} else {
			int len = jsonArray.length();
			list = new ArrayList<T>(len);
			for (int i = 0; i < len; i++) {
				T t = mapper.parse(jsonArray.getJSONObject(i));
				list.add(t);
			}
		}
		return list;
	}
	
	/**
	 * Values are computed fresh on each call; Device-Time is the current epoch time in
	 * milliseconds as a decimal string.
	 */
	public static Map<String, String> buildHeaders() {
		Context context = MyApplication.getInstance();
		// 设备时间
		String deviceTime = String.valueOf(System.currentTimeMillis());
		// 设备标识
		String deviceIdentifier = DeviceIdUtils.getDeviceIdentifier(context);
		// 应用id
		String appId = DeviceUtils.getAppId(context);
		// 用户id
		String userId = String.valueOf(UserPrefs.getUserId());
		Map<String, String> headers = new HashMap<String, String>();

		headers.put("Device-Time", deviceTime);
		headers.put("App-Name", DeviceUtils.sanitize(DeviceUtils.getAppName(context)));
		// Device-Name and Device-Model both carry Build.MODEL.
		headers.put("Device-Name", DeviceUtils.sanitize(android.os.Build.MODEL));
		headers.put("Device-Model", DeviceUtils.sanitize(android.os.Build.MODEL));
		headers.put("System-Name", "Android");
		headers.put("System-Version", DeviceUtils.sanitize(android.os.Build.VERSION.RELEASE));
		headers.put("App-Id", appId);
		headers.put("App-Version", DeviceUtils.getVersionName(context));
		headers.put("Device-Identifier", deviceIdentifier);
		headers.put("User-Platform", "android");
		headers.put("User-Id", userId);
		headers.put("Device-Product", DeviceUtils.sanitize(android.os.Build.PRODUCT));
		headers.put("Device-Fingerprint", DeviceUtils.sanitize(android.os.Build.FINGERPRINT));
		headers.put("Device-Hardware", DeviceUtils.sanitize(android.os.Build.HARDWARE));
		headers.put("LANG", context.getString(R.string.client_lang));

		// The signed text joins the raw values, not the sanitized header copies, in this fixed
		// order: identifier, app id, time, user id, product, fingerprint, hardware. Changing any
		// value or the order changes the Hmac header, and the stored user token is the key.
		String content = deviceIdentifier + appId + deviceTime + userId
				+ android.os.Build.PRODUCT + android.os.Build.FINGERPRINT
				+ android.os.Build.HARDWARE;
		String userToken = UserPrefs.getUserToken();
		String key = StringUtils.encode(HmacUtils.sign(content, userToken));
		headers.put("Hmac", key);

		// 添加渠道
		headers.put("Chn", "GooglePlay");
		return headers;
	}

	/**
	 * Takes alternating keys and values, e.g. ("a","1","b","2") gives {a=1, b=2}; null or an odd
	 * count such as ("a") throws, and a repeated key keeps its last value.
	 */
	public static Map<String, String> buildParams(String... params) {
		if (params == null || params.length % 2 != 0) {
			throw new RuntimeException("bad args");
		}
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < params.length; i += 2) {
			map.put(params[i], params[i + 1]);
		}
		return map;
	}
	
	public static void fetchSystemConfig(Context context, Response.Listener<Void> listener, 
			ErrorHandler errorHandler) {
		fetchConfig(context, false, listener, errorHandler);
	}
	
	public static void fetchConfig(Context context, boolean clear,
			Response.Listener<Void> listener, ErrorHandler errorHandler) {
		Map<String, String> data = new HashMap<String, String>();
		// With clear false the last stored config timestamp is sent as "timestamp"; with clear
		// true the map stays empty.
		if(!clear) {
			String time = UserPrefs.getLastLoadConfigTime();
			data.put("timestamp", time);
		}
		String url = ServerConfig.getAppBaseUrl() + "Sys/config";
		ApiRequest2<Void> apiRequest = new ApiRequest2<Void>(url, data,
				listener, errorHandler) {
			@Override
			protected Void parseBody(JSONObject result) {
				// A missing result or null timestamp leaves preferences untouched, and img_host is
				// saved only when a timestamp was also present. The listener always receives null.
				JSONObject jsonObj = result.optJSONObject("result");
				if(jsonObj == null) return null;
				if(jsonObj.isNull("timestamp")) return null;
				
				UserPrefs.setLastLoadConfigTime(jsonObj.optString("timestamp"));
				if(!jsonObj.isNull("img_host")){
					UserPrefs.setImgHost(jsonObj.optString("img_host"));
				}
				return null;
			}
		};
		VolleyHelper volleyHelper = VolleyHelper.getInstance(context);
		volleyHelper.execute(apiRequest);
	}
}
