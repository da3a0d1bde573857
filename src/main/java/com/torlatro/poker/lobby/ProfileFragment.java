/*
 * Shows the current user's profile page. The page is drawn from the user stored in UserPrefs and
 * redrawn after each successful network fetch of the profile. onPageShown registers the fragment
 * on the default EventBus and starts a fetch only when it is not already registered; onDetach
 * unregisters it and cancels the pending request under the same tag. Five event types and
 * returning child activities trigger new fetches, and CountHolder events choose which unread badge
 * to recompute. The view fields are assigned by the binder subclass before it calls onPageShown.
 */
package com.torlatro.poker.lobby;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.NetworkImageView;
import com.torlatro.poker.R;
import com.torlatro.poker.api.UserRequests;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.chat.ChatDao;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.data.FriendLists;
import com.torlatro.poker.data.cache.ClubApplyCache;
import com.torlatro.poker.event.CountHolder;
import com.torlatro.poker.event.count.CountRefresh;
import com.torlatro.poker.notify.payload.FavoriteEvent;
import com.torlatro.poker.notify.payload.PayloadId;
import com.torlatro.poker.event.purchase.PurchaseSignal;
import com.torlatro.poker.event.purchase.PurchaseUpdate;
import com.torlatro.poker.event.user.UserEvent;
import com.torlatro.poker.model.ContactItem;
import com.torlatro.poker.ui.BaseFragment;
import com.torlatro.poker.ui.clubs.ClubsActivity_;
import com.torlatro.poker.ui.common.ActionBarView;
import com.torlatro.poker.ui.message.MessageBoxListActivity_;
import com.torlatro.poker.ui.store.ChipStoreActivity_;
import com.torlatro.poker.ui.user.favorites.FavoriteHandsActivity_;
import com.torlatro.poker.ui.user.friends.FriendsActivity_;
import com.torlatro.poker.ui.user.usercenter.EditProfileActivity_;
import com.torlatro.poker.ui.user.usercenter.SettingsActivity_;
import com.torlatro.poker.ui.user.view.ChipsInfoView;
import com.torlatro.poker.utils.AppUtils;
import com.torlatro.poker.utils.ImageUtils;
import com.lanmenex.devkit.core.util.StringUtils;
import com.lanmenex.devkit.view.LineView;
import com.lanmenex.devkit.view.TipsNumberView;
import com.lanmenex.devkit.volley.VolleyHelper;
import de.greenrobot.event.EventBus;

/**
 * The account fragment.
 * 
 */
public class ProfileFragment extends BaseFragment {


	/**
	 * These view fields stay null until the binder subclass assigns them in onViewChanged;
	 * refreshView uses them without null checks, so it must run only after binding.
	 */
	ActionBarView actionBar;
	ChipsInfoView chipsInfo;

	NetworkImageView avatar;

	TextView nameText;

	TextView signText;

	LineView chipsLine;

	LineView friendsLine;

	LineView clubsLine;

	TipsNumberView friendTip;

	TipsNumberView clubTip;
	
	LineView favoriteLine;

	LineView messageLine;

	LineView settingsLine;

	TipsNumberView messageTip;

	/**
	 * Assigned in onCreate; requestProfile and onDetach both use it, so neither may run before
	 * onCreate.
	 */
	private VolleyHelper volleyHelper;

	/**
	 * Run by the binder when request code 1, which openClubs uses, returns.
	 */
	void reloadFromResult() {
		requestProfile();
	}

	/**
	 * Run by the binder when request code 2, which openMessages uses, returns.
	 */
	void reloadFromSettings() {
		requestProfile();
	}

	public ProfileFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		volleyHelper = VolleyHelper.getInstance(getActivity());
		super.onCreate(savedInstanceState);
	}

	/**
	 * Tag shared by requestProfile and onDetach, so that detaching cancels the profile request
	 * still in flight.
	 */
	private final static int REQ_ACCOUNT = 1;

	void onPageShown() {
		// The check makes the fetch happen once per registration; later calls, such as those from
		// CountRefresh, only redraw from stored data.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
			requestProfile();
		}
		refreshView();
	}

	@Override
	public void onDetach() {
		// Unregistering stops event callbacks from reaching views after detach; the next
		// onPageShown registers again and refetches.
		if (EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().unregister(this);
		volleyHelper.cancel(REQ_ACCOUNT);
		super.onDetach();
	}

	// profile request

	private void requestProfile() {
		// On success the progress is dismissed and the page redrawn.
		Response.Listener<ContactItem> listener = new Response.Listener<ContactItem>() {

			@Override
			public void onResponse(ContactItem pf) {
				dismissProgress();
				// The returned ContactItem is not read; refreshView redraws from
				// UserPrefs.getCurrentUser.
				refreshView();
			}

		};
		// On error the progress is dismissed before the error is shown, but the page is not
		// redrawn.
		ErrorHandler errorListener = new ErrorHandler(getActivity()) {

			@Override
			public void showError(int errorCode, String message) {
				dismissProgress();
				super.showError(errorCode, message);
			}

		};

		Request<ContactItem> req = UserRequests
				.getMyInfo(listener, errorListener);
		// Running the request under REQ_ACCOUNT lets onDetach cancel it.
		volleyHelper.execute(req, REQ_ACCOUNT);
	}

	void openEditProfile() {
		EditProfileActivity_.intentBuilder(this).start();
	}

	void openChipStore() {
		// A new FriendLists instance is passed to the store as its session on each call.
		FriendLists list = new FriendLists();
		ChipStoreActivity_.fromFragment(this).withSession(list).start();
	}

	void openFavorites() {
		FavoriteHandsActivity_.build(getActivity()).start();
	}

	void openFriends() {
		FriendsActivity_.builder(this).start();
	}

	void openClubs() {
		// Request code 1 routes the result to reloadFromResult through the binder's
		// onActivityResult.
		ClubsActivity_.createIntentBuilder(this).startForResult(1);
	}

	void openMessages() {
		// Request code 2 routes the result to reloadFromSettings, which also refetches the
		// profile.
		MessageBoxListActivity_.builder(this).startForResult(2);
	}

	void openSettings() {
		SettingsActivity_.builder(this).start();
	}

	final void refreshView() {
		// The action bar is set up again on every redraw, with its back button hidden.
		actionBar.setTitleName(getResources().getString(R.string.profile));
		actionBar.attachActivity(getActivity());
		actionBar.setBackHidden(true);

		ContactItem pf = UserPrefs.getCurrentUser();
		// The avatar URL comes from getRemark; the signature line below is filled from getPhone
		// through safeString.
		ImageUtils.loadImageWithPlaceholder(avatar, pf.getRemark(),
				AppUtils.getPlaceholderRes());
		chipsInfo.bindInfo(UserPrefs.getCurrentUser());
		bindNameAndGender();
		signText.setText(StringUtils.safeString((pf.getPhone())));

		bindFavoriteCount();
		updateClubTip();
		updateMessageTip();
		updateFriendTip();
	}

	private void bindFavoriteCount() {
		// The count shown is the value of getAge, placed into the label_favorite_hands format.
		int count = UserPrefs.getCurrentUser().getAge();
		favoriteLine.setTitleText(getResources().getString(R.string.label_favorite_hands,count));
	}

	private void bindNameAndGender() {
		ContactItem pf = UserPrefs.getCurrentUser();
		int resId;
		// Status 1 picks the male icon; any other status, including 0, picks the female icon,
		// which is drawn at the right end of the name.
		if (pf.getStatus() == 1)
			resId = R.drawable.ic_male;
		else
			resId = R.drawable.ic_female;
		nameText.setText(pf.getName());
		nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
	}

	private void updateMessageTip() {
		// The message badge is visible while ChatDao reports unread chats, and hidden otherwise.
		if (ChatDao.hasUnreadChats(getActivity())) {
			messageTip.setVisibility(View.VISIBLE);
		} else {
			messageTip.setVisibility(View.GONE);
		}
	}

	private void updateClubTip() {
		if (ClubApplyCache.getInstance().hasUnread()) {
			clubTip.setVisibility(View.VISIBLE);
		} else {
			clubTip.setVisibility(View.GONE);
		}
	}

	private void updateFriendTip() {
		// Only a positive count shows the badge; 0 or a negative count hides it.
		if (UserPrefs.getFriendApplyCount() > 0) {
			friendTip.setVisibility(View.VISIBLE);
		} else {
			friendTip.setVisibility(View.GONE);
		}

	}

	/**
	 * This handler and the four below each refetch the whole profile and ignore the event's
	 * contents.
	 */
	public void onEventMainThread(UserEvent event) {
		requestProfile();
	}

	public void onEventMainThread(FavoriteEvent event) {
		requestProfile();
	}

	public void onEventMainThread(PayloadId event) {
		requestProfile();
	}

	public void onEventMainThread(PurchaseSignal event) {
		requestProfile();
	}

	public void onEventMainThread(PurchaseUpdate event) {
		requestProfile();
	}


	public void onEventMainThread(CountHolder event) {
		// This call runs for every CountHolder before the switch, so count 0 refreshes the message
		// badge twice, and counts 1 and 2 refresh it along with their own badge.
		updateMessageTip();
		switch (event.getCount()) {
		case 0:
			updateMessageTip();
			break;
		case 1:
			updateClubTip();
			break;
		case 2:
			updateFriendTip();
			break;
		// Any other count, such as 3 or -1, refreshes only the message badge, through the call
		// above the switch.
		default:
			break;
		}
	}

	/**
	 * While registered, onPageShown skips the fetch and only redraws the page.
	 */
	public void onEventMainThread(CountRefresh event) {
		onPageShown();
	}
}
