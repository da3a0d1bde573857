// Stand-in for the Facebook SDK's ShareDialog: showing photo content reports a successful share to the registered callback.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhotoContent;

public class ShareDialog {

    private final Activity activity;
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public static boolean canShow(Class<?> contentType) {
        return SharePhotoContent.class.isAssignableFrom(contentType);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    /**
     * No dialog is shown and the content is ignored; unlike the SDK, only success is ever posted.
     */
    public void show(SharePhotoContent content) {
        final FacebookCallback<Sharer.Result> target = callback;
        final Sharer.Result result = new Sharer.Result();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null && !activity.isFinishing()) {
                    target.onSuccess(result);
                }
            }
        });
    }
}
