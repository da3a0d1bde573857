/*
 * Error callback for the invite request: after the base handler shows the error, it closes the
 * progress dialog opened by attemptInvite so the screen can be used again.
 */
package com.torlatro.poker.ui.user.friends;

import android.content.Context;

import com.torlatro.poker.api2.ErrorHandler;

class InviteErrorHandler extends ErrorHandler {

    final InviteByEmailActivity activity;

    InviteErrorHandler(InviteByEmailActivity inviteByEmailActivity, Context context) {
        super(context);
        activity = inviteByEmailActivity;
    }

    @Override
    public void showError(int errorCode, String errorMessage) {
        super.showError(errorCode, errorMessage);
        activity.dismissProgress();
    }

}
