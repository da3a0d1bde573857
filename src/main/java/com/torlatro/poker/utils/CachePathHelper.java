/*
 * Builds local file paths for cached attachments in a per-package cache folder on external
 * storage, with attachment, image and audio subfolders beneath it. A remote http or https address
 * is mapped to a file in the chosen folder, named by FileNameUtils.fromUrl. Any other value passes
 * through unchanged, so local paths stay as given. Paths are only composed as strings, and no
 * folder is created here.
 */
package com.torlatro.poker.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.lanmenex.devkit.util.file.FileNameUtils;

import java.io.File;

public class CachePathHelper {

    private static final String TAG = CachePathHelper.class.getSimpleName();

    public static String getAttachmentDir(Context context) {
        return getCacheDir(context) + File.separator + "attachment";
    }

    /**
     * Attachment paths resolve into the image folder rather than a folder of their own, so they
     * share names with image cache entries.
     */
    public static String getAttachmentPath(Context context, String remotePath) {
        return buildLocalPath(getImageDir(context), remotePath);
    }

    public static String buildLocalPath(String dirPath, String pathOrURL) {
        if (!TextUtils.isEmpty(pathOrURL) && (pathOrURL.startsWith("http://") || pathOrURL.startsWith("https://"))) {
            return dirPath + File.separator + FileNameUtils.fromUrl(pathOrURL);
        } else {
            return pathOrURL;
        }
    }

    public static String getAudioDir(Context context) {
        return getAttachmentDir(context) + File.separator + "audio";
    }

    public static String getAudioPath(Context context, String remotePath) {
        return buildLocalPath(getAudioDir(context), remotePath);
    }

    public static String getImageDir(Context context) {
        return getAttachmentDir(context) + File.separator + "image";
    }

    /**
     * Always returns the external storage cache directory.
     */
    private static File getCacheDir(Context context) {
        // For a package p the result is "<external storage root>/Android/data/p/cache"; image
        // files then land in ".../cache/attachment/image".
        String cacheDirPath = "/Android/data/" + context.getPackageName() + "/cache";
        return new File(Environment.getExternalStorageDirectory().getPath() + cacheDirPath);
    }

}
