/*
 * Click handler for the send button that calls attemptInvite, which validates the address before
 * sending anything.
 */
package com.torlatro.poker.ui.user.friends;

import android.view.View;

class InviteClickListener implements View.OnClickListener {

    final InviteByEmailActivity_ activity;

    InviteClickListener(InviteByEmailActivity_ inviteByEmailActivity) {
        activity = inviteByEmailActivity;
    }

    @Override
    public void onClick(View view) {
        activity.attemptInvite();
    }

}
