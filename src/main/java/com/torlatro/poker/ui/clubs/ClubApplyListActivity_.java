/*
 * Binds ClubApplyListActivity to its layout and intent. onCreate reads the clubId extra before the
 * parent's onCreate runs. setContentView then fires the view notifier, and its callback
 * onViewChanged looks up the list and action bar and calls readBackName. This order makes sure
 * clubId and both views are set before setup uses them. builderFor returns an intent builder for
 * starting this screen.
 */
package com.torlatro.poker.ui.clubs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.torlatro.poker.R;
import com.torlatro.poker.ui.common.ActionBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClubApplyListActivity_ extends ClubApplyListActivity implements HasViews,
        OnViewChangedListener {
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }

    public static ClubApplyListIntentBuilder builderFor(Context context) {
        return new ClubApplyListIntentBuilder(context);
    }

    private void registerInjector(Bundle savedInstanceState) {
        // Registers this object with whichever notifier is current, which onCreate has just
        // swapped to this activity's own viewInjector.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadApplies_();
    }

    private void loadApplies_() {
        // clubId keeps its previous value when there are no extras or no clubId key. On a first
        // start that value is 0.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("clubId")) {
                clubId = ((int) extras_.getInt("clubId"));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        listView = ((ListView) finder.findViewById(R.id.listView));
        actionBar = ((ActionBarView) finder.findViewById(R.id.actionBar));
        readBackName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier while the parent's onCreate runs keeps
        // registrations made there tied to this activity; the previous notifier is put back
        // afterward.
        OnViewChangedNotifier viewInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        registerInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(viewInjector);
        // Inflating the layout calls notifyViewChanged, which leads to onViewChanged and so to
        // readBackName.
        setContentView(R.layout.activity_club_apply_list);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, a first, non-repeated press of key code 4 (the back key) is sent to
        // onBackPressed; the parent's handling still runs afterward.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == 4 && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies listeners, so views are bound again after any
        // change of content.
        this.viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads clubId from a replacement intent; the list is not reloaded here.
        super.setIntent(newIntent);
        loadApplies_();
    }
}
