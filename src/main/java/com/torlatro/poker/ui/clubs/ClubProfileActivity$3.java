package com.torlatro.poker.ui.clubs;

import android.widget.CompoundButton;
import com.torlatro.poker.config.UserPrefs;

class ClubProfileActivity$3
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    ClubProfileActivity$3(ClubProfileActivity clubprofileactivity) {
        activity = clubprofileactivity;
    }

    /**
     * Mute is keyed by clubItem's status at the time of the switch, not at bind time.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean checked) {
        UserPrefs.setMuteNotify(activity.clubItem.getStatus(), checked);
    }

    final ClubProfileActivity activity;
}
