/*
 * Binds the club table list's views and intent extras before its setup runs. onCreate installs
 * this activity's notifier, registers with it and reads the serializable "chatSession" extra. It
 * then runs the base onCreate, which registers with EventBus, restores the previous notifier and
 * sets the layout. Each setContentView notifies the listener, so onViewChanged binds tableList and
 * actionBar and then calls readBackName, by which point chatSession is already loaded. setIntent
 * reloads only the extra, and readBackName does not run again.
 */
package com.torlatro.poker.ui.games;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torlatro.poker.R;
import com.torlatro.poker.data.ChatHistory;
import com.torlatro.poker.ui.common.ActionBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClubTableGameListActivity_
    extends ClubTableGameListActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }

    public static ClubTableGameListIntentBuilder intentBuilder(Context context) {
        return new ClubTableGameListIntentBuilder(context);
    }

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    private void loadExtras() {
        // With no extras or no "chatSession" key, the field keeps its current value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ == null) {
            return ;
        }
        if (extras_.containsKey("chatSession")) {
            chatSession = ((ChatHistory) extras_.getSerializable("chatSession"));
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tableList = ((RecyclerView) hasViews.findViewById(R.id.tableList));
        actionBar = ((ActionBarView) hasViews.findViewById(R.id.actionBar));
        readBackName();
    }

    public void onCreate(Bundle savedInstanceState) {
        // The notifier must be installed before initInjections registers with it and restored
        // after super.onCreate, so only this activity's views are tied to this listener.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_club_table_game_list);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the back key is sent to onBackPressed by hand. The event still goes to
        // the base handler afterwards.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount()==0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode,event);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        injectionHelper.notifyViewChanged(this);
    }

    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

}
