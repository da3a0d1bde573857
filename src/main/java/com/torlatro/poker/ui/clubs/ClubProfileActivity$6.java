package com.torlatro.poker.ui.clubs;

import android.view.View;
import com.torlatro.poker.api.ClubApi;

/**
 * Confirm action of the quit/dissolve dialog. It quits using the owner's status id. There is no
 * error listener.
 */
class ClubProfileActivity$6
    implements android.view.View.OnClickListener
{

    ClubProfileActivity$6(ClubProfileActivity clubprofileactivity) {
        activity = clubprofileactivity;
    }

    @Override
    public void onClick(View view) {
        ClubApi.quitClub(activity, activity.clubDetail.getOwner().getStatus(), new ClubProfileActivity$6$1(this), null);
    }

    final ClubProfileActivity activity;
}
