/*
 * Result handler for the Facebook game request dialog. On success the recipient ids are joined
 * with commas and recorded as a "facebook" invitation, so ["11", "22"] becomes "11,22"; errors and
 * cancellation do nothing.
 */
package com.torlatro.poker.ui.user.friends;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.widget.GameRequestDialog;
import com.torlatro.poker.api.UserRequests;
import com.lanmenex.devkit.core.util.StringUtils;

import java.util.List;

class FriendsShareCallback implements FacebookCallback<GameRequestDialog.Result> {

    final FriendsActivity activity;

    FriendsShareCallback(FriendsActivity friendsActivity) {
        activity = friendsActivity;
    }

    @Override
    public void onSuccess(GameRequestDialog.Result result) {
        List<String> ids = result.getRequestRecipients();
        UserRequests.recordInvitation("facebook", StringUtils.join(",", ids.toArray(new String[ids.size()])));
    }

    @Override
    public void onError(FacebookException error) {
    }

    @Override
    public void onCancel() {
    }

}
