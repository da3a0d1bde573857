/*
 * Shares a bitmap to Facebook through the Facebook SDK's ShareDialog, logging in first when there
 * is no session. sharePhoto stores the bitmap in pendingBitmap. With no session it starts a
 * publish-permission login and returns, and the login success callback then calls sharePhoto again
 * with the stored bitmap. Login and share results arrive only after the owning activity forwards
 * onActivityResult to the single CallbackManager.
 */
package com.torlatro.poker.utils.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.torlatro.poker.R;
import com.torlatro.poker.utils.FacebookSessionUtils;
import com.lanmenex.devkit.core.util.LogUtils;

import java.util.Collections;

public class ShareManager {

    private final CallbackManager callbackManager;

    Bitmap pendingBitmap;
    private final Activity activity;
    private final com.facebook.share.widget.ShareDialog shareDialog;

    public ShareManager(Activity activity) {
        this.activity = activity;

        this.callbackManager = CallbackManager.Factory.create();
        // The login callbacks are registered on the LoginManager singleton. Cancel and error do
        // nothing, so a failed login drops the pending share without notice.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                sharePhoto(pendingBitmap);
            }

            @Override
            public void onError(FacebookException error) {
            }
        });

        shareDialog = new com.facebook.share.widget.ShareDialog(activity);
        // Share success shows a toast; share error is logged and also shows a toast.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Toast.makeText(ShareManager.this.activity, R.string.facebook_share_success, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                LogUtils.error(error.getMessage(), error);
                Toast.makeText(ShareManager.this.activity, R.string.facebook_share_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void sharePhoto(Bitmap bitmap) {
        this.pendingBitmap = bitmap;

        if (!FacebookSessionUtils.isLoggedIn()) {
            LoginManager.getInstance().logInWithPublishPermissions(activity, Collections.singletonList("publish_actions"));
            return;
        }

        SharePhoto photo = new SharePhoto.Builder().setBitmap(bitmap).build();
        SharePhotoContent photoContent = new SharePhotoContent.Builder().addPhoto(photo).build();
        // canShow checks whether a photo share dialog can be shown. If not, the error toast
        // appears and nothing is shared.
        if (com.facebook.share.widget.ShareDialog.canShow(SharePhotoContent.class)) {
            shareDialog.show(photoContent);
        } else {
            Toast.makeText(ShareManager.this.activity, R.string.facebook_share_error, Toast.LENGTH_SHORT).show();
        }
    }
}
