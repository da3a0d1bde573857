// Stand-in for the Facebook SDK's SharePhotoContent.
package com.facebook.share.model;

public final class SharePhotoContent {

    private SharePhotoContent() {
    }

    public static final class Builder {

        /**
         * Photo ignored; the SDK adds it.
         */
        public Builder addPhoto(SharePhoto photo) {
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent();
        }
    }
}
