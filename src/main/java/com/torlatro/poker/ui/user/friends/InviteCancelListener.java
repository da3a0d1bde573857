/*
 * Runs when the invite progress dialog is cancelled: it cancels requests tagged 1, the tag
 * attemptInvite sends with, and shows a request-cancelled toast.
 */
package com.torlatro.poker.ui.user.friends;

import android.content.DialogInterface;

import com.torlatro.poker.R;

class InviteCancelListener implements DialogInterface.OnCancelListener {

    final InviteByEmailActivity activity;

    InviteCancelListener(InviteByEmailActivity inviteByEmailActivity) {
        activity = inviteByEmailActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ((InviteByEmailActivity) activity).volleyHelper.cancel(Integer.valueOf(1));
        activity.showToast(R.string.request_cancel);
    }

}
