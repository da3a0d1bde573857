package com.torlatro.poker.utils;

import android.text.TextUtils;

import com.android.volley.toolbox.NetworkImageView;
import com.torlatro.poker.config.UserPrefs;
import com.lanmenex.devkit.volley.VolleyHelper;

/**
 * Image urls of the API are paths on the image host; these helpers make them full urls and load
 * them into network image views.
 */
public class ImageUtils {

    /** A path becomes a url on the image host; a url (or an empty value) stays as it is. */
    public static String resolveUrl(String url) {
        return !TextUtils.isEmpty(url) && !InputValidator.isUrl(url) ? UserPrefs.getImageUrl(url) : url;
    }

    /** The placeholder shows while loading, on error and for an empty url. */
    public static void loadImageWithPlaceholder(NetworkImageView view, String urlOrPath, int placeholderRes) {
        VolleyHelper.getInstance(view.getContext()).loadImage(view, resolveUrl(urlOrPath), placeholderRes);
    }
}
