/*
 * Lists a club's members and offers a VIP upgrade menu entry when the owner is the current user
 * and that user's score is 0. The fields are filled from outside before readBackName runs.
 * readBackName prepares the action bar and feeds club.getMembers() to a PeopleCardAdapter. The
 * upgrade item's listener calls back into openChipStore.
 */
package com.torlatro.poker.ui.clubs;

import android.view.View;
import android.widget.ListView;

import com.torlatro.poker.R;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.data.FriendLists;
import com.torlatro.poker.model.GameRoom;
import com.torlatro.poker.ui.BaseUserActionBarActivity;
import com.torlatro.poker.ui.clubs.adapter.PeopleCardAdapter;
import com.torlatro.poker.ui.common.ActionBarView;
import com.torlatro.poker.ui.common.MenuItemView_;
import com.torlatro.poker.ui.store.ChipStoreActivity_;

public class ClubMembersActivity extends BaseUserActionBarActivity {

    ActionBarView actionBar;

    ListView listView;

    PeopleCardAdapter adapter;

    GameRoom club;

    /**
     * Requires actionBar, listView and club to be set already. Each call builds a new adapter, so
     * calling it again replaces the list rather than appending to it.
     */
    void readBackName() {

        super.setupActionBarView(actionBar);
        setupActionBar2();

        adapter = new PeopleCardAdapter(this);
        listView.setAdapter(adapter);
        adapter.setItems(club.getMembers());
    }

    private void setupActionBar2(){
        // Clearing first keeps repeated calls from adding the upgrade item twice.
        actionBar.clearMenu();

        // if the current user owns the club and the user's score is 0, show the upgrade
        // menu
        if (club.getOwner().isSelf() && UserPrefs.getCurrentUser().getScore() == 0){
            actionBar.addMenuItem(MenuItemView_.create(this).setTitle(R.string.lbl_upgrade_vip),
                    new UpgradeClickListener(this)
            );
        }
    }

    /**
     * Opens the chip store, passing a newly created FriendLists as its session.
     */
    final void openChipStore() {
        ChipStoreActivity_.fromContext(this)
                .withSession(new FriendLists())
                .start();
    }

    /**
     * Holds the activity and starts the chip store when the upgrade item is tapped.
     */
    static class UpgradeClickListener
        implements View.OnClickListener
    {

        UpgradeClickListener(ClubMembersActivity clubmembersactivity) {
            activity = clubmembersactivity;
        }

        @Override
        public void onClick(View view) {
            activity.openChipStore();
        }

        final ClubMembersActivity activity;
    }
}
