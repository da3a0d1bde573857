package com.torlatro.poker.ui.clubs;

import android.view.View;

/**
 * Sends clicks on the upgrade menu item to openChipStore.
 */
class ClubMembersActivity$1
    implements View.OnClickListener
{

    ClubMembersActivity$1(ClubMembersActivity clubmembersactivity) {
        activity = clubmembersactivity;
    }

    @Override
    public void onClick(View view) {
        activity.openChipStore();
    }

    final ClubMembersActivity activity;
}
