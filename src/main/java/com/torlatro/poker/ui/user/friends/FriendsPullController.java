/*
 * Connects the paged pull-to-refresh list to the friends screen. Page requests go to the
 * activity's loadFriends, each built adapter groups contacts with the given key comparator and
 * also sets up the alphabet bar, and a tapped contact opens that user's profile by contact id.
 */
package com.torlatro.poker.ui.user.friends;

import android.view.View;
import android.widget.BaseAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.torlatro.poker.model.ContactItem;
import com.torlatro.poker.ui.user.friends2.ContactAdapter;
import com.torlatro.poker.utils.paging.PullListController;

import java.util.Comparator;
import java.util.List;

class FriendsPullController extends PullListController<ContactItem> {

    final FriendsActivity activity;

    final Comparator comparator;

    FriendsPullController(FriendsActivity friendsActivity, PullToRefreshAdapterViewBase ptr,
            Comparator keyComparator) {
        super(ptr);
        this.activity = friendsActivity;
        this.comparator = keyComparator;
    }

    @Override
    public BaseAdapter createAdapter(List<ContactItem> data) {
        ContactAdapter friendsIndexAdapter = new ContactAdapter(activity, data,
                comparator);

        // setupViews hides the bar; it is shown here with the new adapter's keys, and a fresh
        // touch listener points at this adapter, so letter jumps use the current data.
        activity.alphabetScrollBar.setVisibility(View.VISIBLE);
        activity.alphabetScrollBar.setKeyword(friendsIndexAdapter.getKeys());
        activity.alphabetScrollBar
                .setOnTouchBarListener(new FriendsIndexTouchListener(this, friendsIndexAdapter));

        return friendsIndexAdapter;
    }

    @Override
    public void onPageLoad(int pageNumber, int pageSize) {
        FriendsActivity.loadFriends(activity, pageNumber, pageSize);
    }

    @Override
    public void onItemSelected(int position, ContactItem item) {
        OtherProfileActivity_.builder(activity).setUserId(item.getContactId()).start();
    }

}
