package com.torlatro.poker.ui.clubs;

import android.view.View;

import com.torlatro.poker.R;
import com.torlatro.poker.event.IdHolder;

/**
 * Confirm action of the clear dialog. Only the local chat cache is cleared; notifications and
 * membership are kept.
 */
class ClubProfileActivity$7
    implements android.view.View.OnClickListener
{

    ClubProfileActivity$7(ClubProfileActivity clubprofileactivity) {
        activity = clubprofileactivity;
    }

    @Override
    public void onClick(View view) {
        activity.deleteClubCache();
        // An IdHolder with the club's status id is posted after the local delete.
        de.greenrobot.event.EventBus.getDefault().post(new IdHolder(activity.clubItem.getStatus()));
        activity.showToast(R.string.delete_success);
    }

    final ClubProfileActivity activity;
}
