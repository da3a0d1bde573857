package com.lanmenex.devkit.core.codec;

/**
 * The AES decryption the code calls for its hidden strings. It does not decrypt: the project
 * writes no decoder for what its code hides, so the data comes back unchanged.
 */
public final class AesUtils {

    private AesUtils() {
    }

    /** data as it is; key is not used */
    public static byte[] decrypt(byte[] data, byte[] key) {
        return data;
    }
}
