package com.lanmenex.devkit.util.codec;

import com.lanmenex.devkit.core.util.StringUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The one password transform, used for register, login and reset alike so that a password set at
 * registration matches at login: lower-case hex MD5 of the UTF-8 password.
 */
public final class PasswordEncoder {

    private PasswordEncoder() {
    }

    public static String encode(String password) {
        try {
            return StringUtils.encode(MessageDigest.getInstance("MD5")
                    .digest(password.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
