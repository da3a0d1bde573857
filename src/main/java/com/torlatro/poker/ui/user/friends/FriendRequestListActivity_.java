/*
 * Connects FriendRequestListActivity to the a_friends_request layout. onCreate installs its own
 * view notifier around the parent onCreate, registers itself as the listener and then sets the
 * content view. Each setContentView overload fires onViewChanged, which assigns listView and calls
 * initList. Because initList also sets volleyHelper, the parent's request code and onDestroy both
 * depend on this binding having happened.
 */
package com.torlatro.poker.ui.user.friends;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.poker.R;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FriendRequestListActivity_ extends FriendRequestListActivity implements HasViews, OnViewChangedListener {
	private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

	@Override
	public android.view.View findViewById(int id) {
		return super.findViewById(id);
	}

	/**
	 * Returns a FriendRequestListBuilder, which other screens use to start this activity.
	 */
	public static FriendRequestListBuilder builder(Context context) {
		return new FriendRequestListBuilder(context);
	}

	private void inject(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		this.listView = ((PullToRefreshListView) finder
				.findViewById(R.id.lv_friends));
		// This runs on every setContentView call, so setting the content again would build a new
		// controller and reload the list from the start.
		initList();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier
				.replaceNotifier(this.injector);
		inject(savedInstanceState);
		super.onCreate(savedInstanceState);
		// Restoring the previous notifier limits the registration made in inject to this
		// activity's injector.
		OnViewChangedNotifier.replaceNotifier(previousViewInjector);
		setContentView(R.layout.a_friends_request);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below SDK level 5, an unrepeated press of key code 4 also calls onBackPressed before the
		// superclass handles the key.
		if (SdkVersionHelper.getSdkInt() < 5) {
			if ((keyCode == 4) && (event.getRepeatCount() == 0)) {
				onBackPressed();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		this.injector.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		this.injector.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		this.injector.notifyViewChanged(this);
	}
}
