package com.lanmenex.devkit.core.util;

import android.content.Context;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    public static boolean delete(String path) {
        return new File(path).delete();
    }

    /** The app's external files folder of that name (internal when there is no external storage), created if missing. */
    public static File getDir(Context context, String name) {
        File dir = context.getExternalFilesDir(name);
        if (dir == null) {
            dir = new File(context.getFilesDir(), name);
        }
        dir.mkdirs();
        return dir;
    }
}
