/*
 * Success callback for friend-list requests; the received page of contacts is handed unchanged to
 * the pull controller through onDataLoaded.
 */
package com.torlatro.poker.ui.user.friends;

import com.android.volley.Response;
import com.torlatro.poker.model.ContactItem;

import java.util.ArrayList;

class FriendsResponseListener implements Response.Listener<ArrayList<ContactItem>> {

    final FriendsActivity activity;

    FriendsResponseListener(FriendsActivity friendsActivity) {
        activity = friendsActivity;
    }

    public void setFriends(ArrayList<ContactItem> rows) {
        activity.adapter.onDataLoaded(rows);
    }

    @Override
    public void onResponse(ArrayList<ContactItem> response) {
        setFriends(response);
    }

}
