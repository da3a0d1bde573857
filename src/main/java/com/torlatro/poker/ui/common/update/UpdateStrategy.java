/*
 * Holds the APK URL, description, downloaded size and type for one update, with fields set
 * directly by UpdateManager. needsDialog is true for types 1 and 2.
 */
package com.torlatro.poker.ui.common.update;

final class UpdateStrategy {

    String apkUrl;

    String desc;

    long apkFileSize;

    int type;

    public boolean needsDialog() {
        return type == 2 || type == 1;
    }

    public String getDesc() {
        return desc;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public long getApkFileSize() {
        return apkFileSize;
    }

}
