/*
 * Concrete MessageBoxListActivity that binds its views and offers intent builders. onCreate makes
 * its own notifier current, registers itself on it, runs the base onCreate (which registers with
 * EventBus), restores the previous notifier and then sets the layout. Each setContentView fires
 * the notifier, and onViewChanged then looks up the action bar and list and calls readBackName.
 */
package com.torlatro.poker.ui.message;

import android.app.Fragment;
import android.content.Context;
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

public final class MessageBoxListActivity_
        extends MessageBoxListActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public android.view.View findViewById(int id) {
        // Lets this activity's own lookup serve as the HasViews lookup passed to listeners.
        return super.findViewById(id);
    }

    public static MessageBoxListIntentBuilder builder(Fragment fragment) {
        return new MessageBoxListIntentBuilder(fragment);
    }

    public static MessageBoxListIntentBuilder builder(Context context) {
        return new MessageBoxListIntentBuilder(context);
    }

    private void registerNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    public void onViewChanged(HasViews hasViews) {
        actionBar = ((ActionBarView) hasViews.findViewById(R.id.actionBar));
        listView = ((PullToRefreshListView) hasViews.findViewById(R.id.listView));
        // Runs on every setContentView call, so setting the content again builds a new adapter and
        // starts the list over.
        readBackName();
    }

    public void onCreate(Bundle savedInstanceState) {
        // The notifier is current only while registration and the base onCreate run. The previous
        // one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier has been restored. setContentView fires viewNotifier directly,
        // and this listener was registered on it, so binding still happens.
        setContentView(R.layout.activity_message_box_list);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below platform level 5, the first press of key code 4 (the back key) calls
        // onBackPressed. The key is still passed on to the base class afterwards.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

}
