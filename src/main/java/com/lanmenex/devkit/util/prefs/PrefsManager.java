package com.lanmenex.devkit.util.prefs;

import android.content.Context;

/**
 * Opens PrefsStores over the app's SharedPreferences files.
 */
public final class PrefsManager {

    private PrefsManager() {
    }

    /** The app's default store. */
    public static PrefsStore get(Context context) {
        return get(context, context.getPackageName() + "_prefs", false);
    }

    public static PrefsStore get(Context context, String name, boolean encrypt) {
        return new PrefsStore(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
