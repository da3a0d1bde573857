/*
 * Percent-encodes text as UTF-8 form data, so a space becomes '+'.
 */
package com.lanmenex.devkit.core.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL encoding (application/x-www-form-urlencoded, UTF-8).
 */
public final class EncodeUtils {

    private EncodeUtils() {
    }

    /** "a+b/c=" gives "a%2Bb%2Fc%3D". */
    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required of every Java platform, so this is only a wrapper.
            throw new IllegalStateException(e);
        }
    }
}
