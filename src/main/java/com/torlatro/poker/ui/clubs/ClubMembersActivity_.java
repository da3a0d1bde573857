/*
 * Fills ClubMembersActivity's fields. The "clubDetail" extra goes into club during onCreate,
 * before the layout is set, and the action bar and list view are looked up whenever the content
 * view changes. onViewChanged then calls readBackName, so the member list is built right after
 * setContentView in onCreate, with club already read.
 */
package com.torlatro.poker.ui.clubs;

import android.content.Context;
import android.content.Intent;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torlatro.poker.R;
import com.torlatro.poker.model.GameRoom;
import com.torlatro.poker.ui.common.ActionBarView;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClubMembersActivity_
    extends ClubMembersActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier private to this activity; each setContentView overload calls it, which leads to
     * onViewChanged.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }

    public static ClubMembersIntentBuilder intentBuilder(Context context) {
        return new ClubMembersIntentBuilder(context);
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    /**
     * Copies the Serializable "clubDetail" extra into club; if the extras or the key are missing,
     * club keeps its previous value.
     */
    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("clubDetail")) {
                this.club = ((GameRoom) extras_.getSerializable("clubDetail"));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews view_) {
        this.actionBar = ((ActionBarView) view_.findViewById(R.id.actionBar));
        this.listView = ((ListView) view_.findViewById(R.id.listView));
        // Both views are assigned before this call, because readBackName uses actionBar and
        // listView directly.
        readBackName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init must run while viewInjector is current, so that registerOnViewChangedListener
        // attaches this activity to it; the previous notifier is put back right after
        // super.onCreate.
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // Setting the layout here fires onViewChanged, which builds the list using the club read
        // in init.
        setContentView(R.layout.activity_club_members);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level ECLAIR, a first non-repeated back press calls onBackPressed; super still
        // receives the key event.
        if (SdkVersionHelper.getSdkInt() < VERSION_CODES.ECLAIR) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only club is refreshed from the new intent; the list is not rebuilt until readBackName
        // runs again.
        injectExtras();
    }

}
