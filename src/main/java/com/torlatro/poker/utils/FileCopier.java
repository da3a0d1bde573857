/*
 * Streams one file's bytes into another in 8 KB chunks, creating the target's missing parent
 * folders first and logging any IOException instead of throwing it to the caller.
 */
package com.torlatro.poker.utils;

import com.lanmenex.devkit.core.util.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a file, creating the target's folders first. A failed copy is logged.
 */
public class FileCopier {

    public static void copyFile(File src, File dst) {
        File dir = dst.getParentFile();
        // A bare file name has no parent, so nothing is created here; a folder that mkdirs could
        // not make surfaces as the output stream's exception.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (IOException e) {
            LogUtils.error(e.getMessage(), e);
        }
    }
}
