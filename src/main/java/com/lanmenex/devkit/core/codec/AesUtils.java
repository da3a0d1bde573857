package com.lanmenex.devkit.core.codec;

import com.lanmenex.devkit.core.util.LogUtils;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding. Any key bytes are reduced to a 128-bit AES key by MD5.
 */
public final class AesUtils {

    private AesUtils() {
    }

    public static byte[] encrypt(byte[] data, byte[] key) {
        return run(Cipher.ENCRYPT_MODE, data, key);
    }

    /** The plain bytes, or an empty array when data does not decrypt under key. */
    public static byte[] decrypt(byte[] data, byte[] key) {
        return run(Cipher.DECRYPT_MODE, data, key);
    }

    private static byte[] run(int mode, byte[] data, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key), "AES"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            LogUtils.error("AES failed", e);
            return new byte[0];
        }
    }
}
