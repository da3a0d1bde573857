/*
 * Binds the search results screen to its layout and to its launching intent. onCreate installs its
 * own notifier, registers itself, and copies the filter and regionId extras into keyword and
 * regionId before the base onCreate. After restoring the previous notifier it sets the layout,
 * whose change notification calls onViewChanged. That binds the action bar and list and runs
 * readBackName, which starts the first load. setIntent re-reads the extras.
 */
package com.torlatro.poker.ui.clubs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.poker.R;
import com.torlatro.poker.ui.common.ActionBarView;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.SdkVersionHelper;

public final class ClubSearchResultActivity_ extends ClubSearchResultActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


    public static ClubSearchResultIntentBuilder intentBuilder(Context context) {
        return new ClubSearchResultIntentBuilder(context);
    }

    private void initAnnotations(Bundle paramBundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        injectExtras();
    }

    /**
     * Absent keys leave each field as it is: null for keyword and 0 for regionId at first.
     */
    private void injectExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("filter"))
                keyword = bundle.getString("filter");
            if (bundle.containsKey("regionId"))
                regionId = bundle.getInt("regionId");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        // Extras are injected here so keyword and regionId are set before setContentView starts
        // the first search.
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout runs onViewChanged and, through it, the first page load.
        setContentView(R.layout.activity_search_clubs);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Key code 4 is KEYCODE_BACK. The first press calls onBackPressed only while SdkVersionHelper.getSdkInt() is
        // below 5, and super still gets the event.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (keyEvent.getRepeatCount() == 0))
            onBackPressed();
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onViewChanged(HasViews paramViewFinder) {
        actionBar = (ActionBarView) paramViewFinder.findViewById(R.id.actionBar);
        listView = (PullToRefreshListView) paramViewFinder.findViewById(R.id.listView);
        // Both fields must be set first, since readBackName uses them without null checks and
        // calls loadResults.
        readBackName();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.annotationHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.annotationHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.annotationHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only refreshes the fields; the shown results are not reloaded, so the new values apply
        // from the next load.
        injectExtras();
    }
}
