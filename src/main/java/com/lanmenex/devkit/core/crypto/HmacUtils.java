/*
 * Computes HMAC-SHA256 over UTF-8 text with a UTF-8 key. A new Mac is built on each call, so calls
 * share no state.
 */
package com.lanmenex.devkit.core.crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC-SHA256 signatures.
 */
public final class HmacUtils {

    private static final String ALGORITHM = "HmacSHA256";

    private HmacUtils() {
    }

    /** The raw HMAC-SHA256 of content under key, both taken as UTF-8. */
    public static byte[] sign(String content, String key) {
        try {
            Mac mac = Mac.getInstance(ALGORITHM);
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), ALGORITHM));
            return mac.doFinal(content.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            // GeneralSecurityException covers an unknown algorithm or a rejected key; it is
            // rethrown unchecked so callers need no try.
            throw new IllegalStateException(e);
        }
    }
}
