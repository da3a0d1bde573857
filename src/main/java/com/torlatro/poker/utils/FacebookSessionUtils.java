package com.torlatro.poker.utils;

import com.facebook.AccessToken;

/**
 * The Facebook session: signed in while the SDK holds a current access token.
 */
public class FacebookSessionUtils {

    public static boolean isLoggedIn() {
        return AccessToken.getCurrentAccessToken() != null;
    }
}
