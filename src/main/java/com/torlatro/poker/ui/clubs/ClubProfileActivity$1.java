package com.torlatro.poker.ui.clubs;

import com.torlatro.poker.model.GameRoom;

/**
 * Success handler for loadClub.
 */
class ClubProfileActivity$1
    implements com.android.volley.Response.Listener
{

    ClubProfileActivity$1(ClubProfileActivity clubprofileactivity) {
        activity = clubprofileactivity;
    }

    /**
     * clubItem is replaced by the loaded owner profile, so later status lookups use the server
     * copy.
     */
    public void onClubLoaded(GameRoom gameroom) {
        activity.clubDetail = gameroom;
        if (activity.clubDetail != null)
            activity.clubItem = activity.clubDetail.getOwner();
        activity.updateTitle();
        activity.bindClub();
        // 0 is View.VISIBLE. The content appears only after bindClub has filled it.
        activity.contentView.setVisibility(0);
        activity.dismissProgress();
    }

    @Override
    public void onResponse(Object obj) {
        onClubLoaded((GameRoom)obj);
    }

    final ClubProfileActivity activity;
}
