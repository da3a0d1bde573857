/*
 * Prepares a ClubCareerActivity. It gets the LayoutInflater, copies clubId and clubName from the
 * intent extras, sets the v_career layout, then finds the list and empty views and runs setup.
 * onCreate keeps this instance's notifier current while the listener is registered and the base
 * onCreate runs, and restores the old one before setContentView fires it. intentFor returns a
 * ClubCareerIntentBuilder.
 */
package com.torlatro.poker.ui.stat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.poker.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClubCareerActivity_ extends ClubCareerActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier holder = OnViewChangedNotifier.replaceNotifier(this.injector);
        // init runs before super.onCreate, so the listener registers on this activity's injector
        // and the extras are in place early.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(holder);
        // Setting the content view last means onViewChanged, and so setup, sees clubId, clubName
        // and inflater already filled.
        setContentView(R.layout.v_career);
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        injectExtras();
    }

    /**
     * Every setContentView overload fires the notifier, so each call runs onViewChanged and with
     * it setup again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the first back key press is sent to onBackPressed by hand.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading extras keeps clubId and clubName in step with a new intent; setup does not
        // run again here.
        injectExtras();
    }

    public static ClubCareerIntentBuilder intentFor(Context context) {
        return new ClubCareerIntentBuilder(context);
    }

    private void injectExtras() {
        final Bundle extras_ = getIntent().getExtras();
        // Missing extras or keys leave clubId at 0 and clubName null.
        if (extras_!= null) {
            if (extras_.containsKey("clubId")) {
                clubId = extras_.getInt("clubId");
            }
            if (extras_.containsKey("clubName")) {
                clubName = extras_.getString("clubName");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        list = (PullToRefreshListView) viewFinder.findViewById(R.id.rlv_tables);
        emptyView = (TextView) viewFinder.findViewById(R.id.tv_empty);
        setup();
    }

}
