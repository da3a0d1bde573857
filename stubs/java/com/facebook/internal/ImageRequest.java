// Stand-in for the Facebook SDK's ImageRequest (the Graph profile picture address of a user).
package com.facebook.internal;

import android.net.Uri;

public class ImageRequest {

    public static Uri getProfilePictureUri(String userId, int width, int height) {
        return new Uri.Builder().scheme("https").authority("graph.facebook.com")
                .appendPath(userId).appendPath("picture")
                .appendQueryParameter("height", String.valueOf(height))
                .appendQueryParameter("width", String.valueOf(width)).build();
    }
}
