/*
 * Adds view binding and menu handling to the friends screen. onCreate installs this activity's
 * notifier while registering the activity as listener, restores the previous notifier, then sets
 * the layout; that triggers onViewChanged, which binds the alphabet bar and list view before
 * calling setupViews, since setupViews reads both. The add menu item opens the popup from
 * showAddMenu.
 */
package com.torlatro.poker.ui.user.friends;

import android.app.Fragment;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.torlatro.poker.R;
import com.lanmenex.devkit.view.AlphabetScrollBar;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FriendsActivity_ extends FriendsActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Builder for starting this screen from a fragment.
     */
    public static FriendsBuilder builder(Fragment fragment) {
        return new FriendsBuilder(fragment);
    }

    private void inject(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        alphabetScrollBar = ((AlphabetScrollBar) finder.findViewById(R.id.asb_list));
        pullToRefreshListView = ((PullToRefreshPinnedHeaderListView) finder
                .findViewById(R.id.phlv_friends));
        // Each setContentView call re-binds both views and runs setupViews again.
        setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousStaticHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousStaticHelper);
        setContentView(R.layout.a_friends);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_friends, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API levels below 5, a first press of key code 4, the back key, calls onBackPressed
        // itself; the event still goes on to super.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == 4) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue = true;
        // Items the superclass handles return true; otherwise add opens the popup and any other
        // item returns false.
        if (!super.onOptionsItemSelected(item)) {
            if (item.getItemId() == R.id.add) {
                showAddMenu();
            } else {
                retValue = false;
            }
        }
        return retValue;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three setContentView overloads notify after the layout is in place, so onViewChanged
        // finds the new views.
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

}
