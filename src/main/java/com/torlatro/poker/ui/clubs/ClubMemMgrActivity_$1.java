package com.torlatro.poker.ui.clubs;

import android.view.View;

/**
 * Sends clicks on the delete button to confirmDelete.
 */
class ClubMemMgrActivity_$1
    implements View.OnClickListener
{

    ClubMemMgrActivity_$1(ClubMemMgrActivity_ clubmemmgractivity_) {
        activity = clubmemmgractivity_;
    }

    @Override
    public void onClick(View view) {
        activity.confirmDelete();
    }

    final ClubMemMgrActivity_ activity;
}
