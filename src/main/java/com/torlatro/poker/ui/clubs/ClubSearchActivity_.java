/*
 * Supplies the view binding for the club search screen. onCreate installs this activity's
 * notifier, registers itself, runs the base onCreate, restores the previous notifier and then sets
 * the layout. The setContentView overrides fire notifyViewChanged, which calls onViewChanged to
 * look up the four views and start readBackName. Unlike the results and profile screens, no intent
 * extras are read.
 */
package com.torlatro.poker.ui.clubs;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torlatro.poker.R;
import com.torlatro.poker.ui.common.ActionBarView;
import com.torlatro.poker.ui.common.ListViewForScrollView;
import com.torlatro.poker.ui.common.SearchAbleEditText;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.SdkVersionHelper;

public final class ClubSearchActivity_ extends ClubSearchActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


    /**
     * Returns a new builder on each call for intents that start this screen.
     */
    public static ClubSearchIntentBuilder intentBuilder(Context context) {
        return new ClubSearchIntentBuilder(context);
    }

    private void initAnnotations(Bundle paramBundle) {
        // Takes effect because onCreate has made annotationHelper the current notifier just before
        // this call.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers the binding chain, so readBackName and its cache display and
        // network request start here.
        setContentView(R.layout.activity_club_search);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Only the first back press, not repeats, calls onBackPressed, and only while SdkVersionHelper.getSdkInt() is
        // below 5. super still receives the event.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (keyEvent.getRepeatCount() == 0))
            onBackPressed();
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onViewChanged(HasViews paramViewFinder) {
        // Any id missing from the layout leaves its field null, and readBackName dereferences all
        // four.
        actionBar = (ActionBarView) paramViewFinder.findViewById(R.id.actionBar);
        searchView = (SearchAbleEditText) paramViewFinder.findViewById(R.id.searchView);
        regionView = (RecyclerView) paramViewFinder.findViewById(R.id.regionView);
        clubListView = (ListViewForScrollView) paramViewFinder.findViewById(R.id.listView);
        // Called only after all four fields are assigned, which readBackName depends on.
        readBackName();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Hands this activity to onViewChanged as the view finder, so every content change rebinds
        // the fields and reruns readBackName.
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
}
