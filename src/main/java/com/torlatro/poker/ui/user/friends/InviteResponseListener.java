/*
 * Success callback for the invite request; the Void body is ignored, the progress dialog from
 * attemptInvite is closed and a send-success toast is shown.
 */
package com.torlatro.poker.ui.user.friends;

import com.android.volley.Response;
import com.torlatro.poker.R;

class InviteResponseListener implements Response.Listener<Void> {

    final InviteByEmailActivity activity;

    InviteResponseListener(InviteByEmailActivity inviteByEmailActivity) {
        activity = inviteByEmailActivity;
    }

    public void onInviteSent(Void response) {
        activity.dismissProgress();
        activity.showToast(R.string.send_success);
    }

    @Override
    public void onResponse(Void response) {
        onInviteSent(response);
    }

}
