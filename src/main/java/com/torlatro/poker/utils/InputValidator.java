/*
 * Offers static checks for email shape, password strength and URL prefix, using precompiled
 * patterns shared across calls.
 */
package com.torlatro.poker.utils;

import java.util.regex.Pattern;

public class InputValidator {

    public static final Pattern EMAIL_PATTERN =
            Pattern.compile("\\S+@\\S+\\.\\S+");

    private static final Pattern DIGIT_PATTERN =
            Pattern.compile(".*[0-9].*");
    private static final Pattern LETTER_PATTERN =
            Pattern.compile(".*[A-Za-z].*");

    public static boolean isEmail(String string) {
        return EMAIL_PATTERN.matcher(string).matches();
    }

    public static boolean isValidPassword(String password) {
        // The length must be 6 to 12 inclusive, with at least one ASCII digit and one ASCII
        // letter. For example, "abc123" passes, "abcdef" fails for lack of a digit and "abc12"
        // fails on length.
        return password != null
                && password.length() >= 6
                && password.length() <= 12
                && DIGIT_PATTERN.matcher(password).matches()
                && LETTER_PATTERN.matcher(password).matches();
    }

    public static boolean isUrl(String url) {
        return url != null && (url.startsWith("http") || url.startsWith("https"));
    }

}
