/*
 * Connects FindFriendActivity to the a_find_friend layout. onCreate installs its own view notifier
 * around the parent onCreate, registers itself as the listener and then sets the content view.
 * Each setContentView overload fires onViewChanged, which looks up the list and the search field,
 * attaches the search and back click handlers and finally calls setupList. setupList runs last
 * because it uses searchInput and listView, which are assigned only here.
 */
package com.torlatro.poker.ui.user.friends;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.torlatro.poker.R;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindFriendActivity_ extends FindFriendActivity implements HasViews, OnViewChangedListener {
	private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

	@Override
	public android.view.View findViewById(int id) {
		return super.findViewById(id);
	}

	/**
	 * Returns a FindFriendBuilder, which is how other screens start this activity.
	 */
	public static FindFriendBuilder builder(Context context) {
		return new FindFriendBuilder(context);
	}

	private void inject(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
	}

	@Override
	public void onViewChanged(final HasViews finder) {
		this.listView = ((ListView) finder.findViewById(R.id.lv_friends));
		this.searchInput = ((EditText) finder.findViewById(R.id.et_search));

		View localView2 = finder.findViewById(R.id.v_search);
		// A view that is missing from the layout is skipped, so a layout without v_search or
		// btn_back just has no handler for it.
		if (null != localView2) {
			localView2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					FindFriendActivity_.this.onSearchClicked();
				}
			});
		}

		View localView1 = finder.findViewById(R.id.btn_back);
		if (null != localView1) {
			localView1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					FindFriendActivity_.this.goBack();
				}
			});
		}

		// This runs on every setContentView call, so setting the content again would build a new
		// adapter and drop the current results.
		setupList();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The previous notifier is restored right after the parent onCreate, so the registration
		// made in inject goes only to this activity's injector.
		OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier
				.replaceNotifier(this.injector);
		inject(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousViewInjector);
		setContentView(R.layout.a_find_friend);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below SDK level 5, an unrepeated press of key code 4 also calls onBackPressed, and the
		// superclass still receives the key afterwards.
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
