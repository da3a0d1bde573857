/*
 * Supplies Twitter login settings, lazily loading the callback URL, key and secret from string
 * resources into static fields, and builds a service page URL from the app base URL plus the
 * client language.
 */
package com.torlatro.poker.config;

import android.text.TextUtils;

import com.torlatro.poker.MyApplication;
import com.torlatro.poker.R;

public class TwitterConfig {

    private static String callbackUrl;
    private static String apiKey;
    private static String apiSecret;

    public static String getCallbackUrl() {
        // An empty cached value triggers another resource read, so an empty resource string is
        // re-read on each call.
        if (TextUtils.isEmpty(callbackUrl)) {
            callbackUrl = MyApplication.getInstance().getString(R.string.twitter_callback_url);
        }
        return callbackUrl;
    }

    public static String getApiKey() {
        if (TextUtils.isEmpty(apiKey)) {
            apiKey = MyApplication.getInstance().getString(R.string.twitter_api_key);
        }
        return apiKey;
    }

    public static String getApiSecret() {
        if (TextUtils.isEmpty(apiSecret)) {
            apiSecret = MyApplication.getInstance().getString(R.string.twitter_api_secret);
        }
        return apiSecret;
    }

    public static String getServiceUrl() {
        return ServerConfig.getAppBaseUrl() + "Html/service/lang/" + MyApplication.getInstance().getResources().getString(R.string.client_lang) + "/type/2";
    }
}
