/*
 * Shows the signed-in user's friends as an alphabetically indexed, pull-to-refresh list with a
 * header row for pending friend requests. setupViews creates a FriendsPullController that asks for
 * pages through loadFriends, and the Volley response and error come back through
 * FriendsResponseListener and FriendsErrorHandler into that controller. EventBus events reload the
 * list, drop one contact or refresh the request badge. The add popup offers a Facebook invite, an
 * email invite or a search by name. The view fields must be bound before setupViews runs.
 */
package com.torlatro.poker.ui.user.friends;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.android.volley.Request;
import com.facebook.CallbackManager;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.handmark.pulltorefresh.library.extras.pinnedheaderlistview.PinnedHeaderListView;
import com.torlatro.poker.R;
import com.torlatro.poker.api.UserRequests;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.event.CountHolder;
import com.torlatro.poker.event.count.CountNotice;
import com.torlatro.poker.event.count.CountUpdate;
import com.torlatro.poker.model.ContactItem;
import com.torlatro.poker.ui.BaseActivity;
import com.torlatro.poker.utils.FacebookSessionUtils;
import com.torlatro.poker.utils.paging.PullListController;
import com.lanmenex.devkit.view.AlphabetScrollBar;
import com.lanmenex.devkit.view.LineView;
import com.lanmenex.devkit.view.TipsNumberView;
import com.lanmenex.devkit.volley.VolleyHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Comparator;

public class FriendsActivity extends BaseActivity{

	PullToRefreshPinnedHeaderListView pullToRefreshListView;
	AlphabetScrollBar alphabetScrollBar;

    // Facebook share
    GameRequestDialog shareDialog;
    CallbackManager callbackManager;

	private PopupMenu popupMenu;

	/**
	 * Pull controller that owns the loaded contacts; the response and error listeners and the
	 * event handlers all reach the list through it.
	 */
	PullListController<ContactItem> adapter;

	private VolleyHelper volleyHelper;

	private TipsNumberView tipsNumberView;

	void showAddMenu() {
		// The popup is built once and reused, so the Facebook item's visibility is fixed by the
		// login state at the first opening.
		if (popupMenu == null) {
			popupMenu = new PopupMenu(this, findViewById(R.id.add));
			popupMenu.inflate(R.menu.menu_friends_pop);

			MenuItem facebookInviteItem = popupMenu.getMenu().findItem(
					R.id.invite_by_apps);
			if (FacebookSessionUtils.isLoggedIn()) {
				facebookInviteItem.setTitle(R.string.invite_facebook_friend);
				facebookInviteItem.setVisible(true);
			} else {
				facebookInviteItem.setVisible(false);
			}

			popupMenu
					.setOnMenuItemClickListener(new FriendsMenuItemListener(this));
		}
		popupMenu.show();
	}

    final void inviteOnFacebook() {
        GameRequestContent content = new GameRequestContent.Builder()
                .setTitle(getString(R.string.facebook_invite_title))
                .setMessage(getString(R.string.facebook_invite_content))
                .setFilters(GameRequestContent.Filters.APP_NON_USERS)
                .build();
        shareDialog.show(content);
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // Forwarding to the callback manager is what delivers the game request dialog's result to
        // FriendsShareCallback.
        callbackManager.onActivityResult(requestCode, resultCode, data);
	}

    @Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		// Cancels the friend-list requests, which loadFriends sends with this activity as the tag.
		volleyHelper.cancel(this);
		super.onDestroy();
	}

	private void loadFriends(int page, int pageSize) {

		Request<ArrayList<ContactItem>> request = UserRequests.getMyFriends(
				page, pageSize, new FriendsResponseListener(this),
				new FriendsErrorHandler(this, this));

		volleyHelper.execute(request, this);
	}

	// Entry point for FriendsPullController to request a page of friends
	static void loadFriends(FriendsActivity activity, int page, int pageSize) {
		activity.loadFriends(page, pageSize);
	}

    private void refreshNewFriendsTips(){
        // The stored count of friend applications is the number shown on the header badge.
        int count = UserPrefs.getFriendApplyCount();
        tipsNumberView.setNumber(count);
    }

	void setupViews() {
        // The callback manager must exist before the dialog registers its callback with it.
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new GameRequestDialog(this);
        shareDialog.registerCallback(callbackManager, new FriendsShareCallback(this));

		EventBus.getDefault().register(this);
		// loadFriends sends through this helper, so it is set before the controller is created and
		// reloaded.
		volleyHelper = VolleyHelper.getInstance(this);

		LineView newFriendsView = (LineView) getLayoutInflater().inflate(
				R.layout.v_new_friends, null, false);
		tipsNumberView = (TipsNumberView) newFriendsView.findViewById(R.id.tips_friend);
        refreshNewFriendsTips();
		newFriendsView.getTv_title().setTypeface(null, Typeface.BOLD);
		newFriendsView.setMinimumHeight(getResources().getDimensionPixelOffset(
				R.dimen.line_height_normal));
		newFriendsView.setOnClickListener(new FriendRequestsClickListener(this));
		// Stays hidden until the controller builds an adapter, which makes it visible with the
		// loaded keys.
		alphabetScrollBar.setVisibility(View.INVISIBLE);
		PinnedHeaderListView headerListView = pullToRefreshListView
				.getRefreshableView();
		// The false argument keeps the header from being a selectable list item; its clicks go to
		// its own listener.
		headerListView.addHeaderView(newFriendsView, null, false);

		Comparator keyComparator= new FriendKeyComparator(this);

		adapter = new FriendsPullController(this, pullToRefreshListView, keyComparator);

		// BOTH lets the list be pulled from the top and from the bottom.
		adapter.setRefreshMode(PullToRefreshBase.Mode.BOTH);
		
		adapter.reload();

	}

	public void onEventMainThread(CountNotice event){
		adapter.reload();
	}

	public void onEventMainThread(CountUpdate entity){
		boolean changed = false;
		ArrayList<ContactItem> contactItemArrayList = adapter.getItems();

		for(ContactItem item:contactItemArrayList){
			// The event's count is compared with each contact id and the first match is removed;
			// the break right after the removal stops the for-each loop before its iterator sees
			// the changed list, which would otherwise throw ConcurrentModificationException.
			if(entity.getCount() == item.getContactId()){
				contactItemArrayList.remove(item);
				changed = true;
				break;
			}
		}

        // The adapter is refreshed only when a contact was actually removed.
        if(changed){
            adapter.refreshAdapter();
        }
	}

    public void onEventMainThread(CountHolder holder) {
        // Only a count of 2 refreshes the badge; other values are ignored.
        if (holder.getCount() == 2) {
            // Refresh tips
            refreshNewFriendsTips();
        }
    }

}
