package com.lanmenex.devkit.core.codec;

import java.util.Base64;

/**
 * Base64 in the URL-safe alphabet ('-' and '_'); padding is optional.
 */
public final class Base64Utils {

    private Base64Utils() {
    }

    public static byte[] decode(String text) {
        return Base64.getUrlDecoder().decode(text);
    }
}
