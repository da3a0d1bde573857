/*
 * Click handler for the new-friends header row: it first clears the friend-request notification,
 * then opens the friend request list from the friends screen.
 */
package com.torlatro.poker.ui.user.friends;

import android.view.View;

import com.torlatro.poker.utils.NotificationUtils;

class FriendRequestsClickListener implements View.OnClickListener {

    final FriendsActivity activity;

    FriendRequestsClickListener(FriendsActivity friendsActivity) {
        activity = friendsActivity;
    }

    @Override
    public void onClick(View v) {
        NotificationUtils.cancelFriendNotice();
        FriendRequestListActivity_.builder(activity).start();
    }

}
