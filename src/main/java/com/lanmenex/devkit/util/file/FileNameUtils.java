package com.lanmenex.devkit.util.file;

public final class FileNameUtils {

    private FileNameUtils() {
    }

    /** The last path segment of a URL, without query or fragment: "http://h/a/b.amr?x=1" gives "b.amr". */
    public static String fromUrl(String url) {
        String path = url.split("[?#]", 2)[0];
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
