// Stand-in for the Facebook SDK's SharePhoto.
package com.facebook.share.model;

import android.graphics.Bitmap;

public final class SharePhoto {

    private SharePhoto() {
    }

    public static final class Builder {

        /**
         * Bitmap ignored; the SDK stores it.
         */
        public Builder setBitmap(Bitmap bitmap) {
            return this;
        }

        public SharePhoto build() {
            return new SharePhoto();
        }
    }
}
