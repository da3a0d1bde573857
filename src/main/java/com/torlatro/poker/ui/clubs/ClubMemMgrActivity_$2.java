package com.torlatro.poker.ui.clubs;

import android.view.View;

/**
 * Sends clicks on the select-all button to toggleSelectAll.
 */
class ClubMemMgrActivity_$2
    implements View.OnClickListener
{

    ClubMemMgrActivity_$2(ClubMemMgrActivity_ clubmemmgractivity_) {
        activity = clubmemmgractivity_;
    }

    @Override
    public void onClick(View view) {
        activity.toggleSelectAll();
    }

    final ClubMemMgrActivity_ activity;
}
