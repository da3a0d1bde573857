/*
 * Handles the add popup: the Facebook item opens a game request dialog, the email item starts the
 * email invite screen and the find item starts friend search. Every click, unknown items included,
 * returns true, which marks it as consumed.
 */
package com.torlatro.poker.ui.user.friends;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.torlatro.poker.R;

class FriendsMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    final FriendsActivity activity;

    FriendsMenuItemListener(FriendsActivity friendsActivity) {
        activity = friendsActivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.invite_by_apps:
                activity.inviteOnFacebook();
                break;

            case R.id.invite_by_email:
                InviteByEmailActivity_.builder(activity).start();
                break;
            case R.id.find_by_name:
                FindFriendActivity_.builder(activity).start();
                break;
            default:
                break;

        }
        return true;
    }

}
