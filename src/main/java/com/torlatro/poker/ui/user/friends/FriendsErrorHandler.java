/*
 * Error callback for friend-list requests: after the base handler shows the error, the message is
 * passed to the pull controller's onRefreshError so the list can react to the failed load.
 */
package com.torlatro.poker.ui.user.friends;

import android.content.Context;

import com.torlatro.poker.api2.ErrorHandler;

class FriendsErrorHandler extends ErrorHandler {

    final FriendsActivity activity;

    FriendsErrorHandler(FriendsActivity friendsActivity, Context context) {
        super(context);
        activity = friendsActivity;
    }

    @Override
    public void showError(int errorCode, String errorMessage) {
        super.showError(errorCode, errorMessage);
        activity.adapter.onRefreshError(errorMessage);
    }

}
