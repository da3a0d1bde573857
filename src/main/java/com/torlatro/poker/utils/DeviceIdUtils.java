package com.torlatro.poker.utils;

import android.Manifest;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.torlatro.poker.config.UserPrefs;
import com.lanmenex.devkit.core.util.DeviceUtils;

/**
 * 获取机器唯一ID
 */
public final class DeviceIdUtils {

	/** 取设备唯一标识 */
	public static String getDeviceIdentifier(Context context) {
		String identifier;
		// Without READ_PHONE_STATE the IMEI is not read and a stored or newly created id is used.
		// With the permission the order is IMEI, then ANDROID_ID, then the stored id.
		if (!DeviceUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
			identifier = UserPrefs.getOrCreateDeviceId();
		} else {
			// if failed to get phone imei, then try to get android id
			identifier = getImei(context);
			if (TextUtils.isEmpty(identifier)) {
				identifier = getAndroidId(context);
				if (TextUtils.isEmpty(identifier)) {
					// if failed then fall back to the device id from UserPrefs
					identifier = UserPrefs.getOrCreateDeviceId();
				}
			}
		}
		return identifier;
	}

	/** 获取手机IMEI号 */
	public static String getImei(Context context) {
		TelephonyManager manager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Returns an empty string, never null, when the service or the id is missing.
		String id = "";
		if (manager != null) {
			id = manager.getDeviceId();
			if (TextUtils.isEmpty(id)) {
				id = "";
			}
		}
		return id;
	}

	/** 获取ANDROID ID */
	public static String getAndroidId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		if (TextUtils.isEmpty(id)) {
			id = "";
		}
		return id;
	}
}
