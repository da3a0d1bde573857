package com.lanmenex.devkit.core.util;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Static string helpers.
 */
public final class StringUtils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private StringUtils() {
    }

    /** True for null and "". */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** null becomes "". */
    public static String safeString(String s) {
        return s == null ? "" : s;
    }

    /** Fixed decimals, '.' as separator: (1.5f, 1) gives "1.5", (2f, 1) gives "2.0". */
    public static String formatFloat(float value, int digits) {
        return String.format(Locale.US, "%." + digits + "f", value);
    }

    /** The region name as shown: trimmed, null becomes "". */
    public static String formatRegion(String region) {
        return region == null ? "" : region.trim();
    }

    /** Lower-case hex of the bytes: {0x0f, 0xa0} gives "0fa0". */
    public static String encode(byte[] data) {
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[2 * i] = HEX[(data[i] >> 4) & 0xf];
            out[2 * i + 1] = HEX[data[i] & 0xf];
        }
        return new String(out);
    }

    /** A fresh random developer payload for a purchase. */
    public static String generatePayload() {
        return UUID.randomUUID().toString();
    }

    /** (",", {"12","34"}) gives "12,34". */
    public static String join(String separator, String[] parts) {
        return String.join(separator, parts);
    }

    /** Numbers separated by separator: ("3,14,", ",") gives {3, 14}; empty pieces are skipped. */
    public static int[] split(String text, String separator) {
        String[] parts = text.split(Pattern.quote(separator));
        int[] values = new int[parts.length];
        int n = 0;
        for (String part : parts) {
            if (part.trim().length() > 0) {
                values[n++] = Integer.parseInt(part.trim());
            }
        }
        return Arrays.copyOf(values, n);
    }

    public static int[] toIntArray(List<Integer> list) {
        int[] values = new int[list.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = list.get(i);
        }
        return values;
    }
}
