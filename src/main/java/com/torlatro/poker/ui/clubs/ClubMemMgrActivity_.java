/*
 * Binds the member-management screen by filling fields declared in ClubMemMgrActivity, then
 * attaching click listeners. onCreate makes viewInjector the current notifier just long enough for
 * init to register this activity, and init reads the "clubDetail" extra into club before
 * super.onCreate runs. The previous notifier is then restored, and only after that is the layout
 * set. Every setContentView overload fires onViewChanged, which finds the views, wires the delete
 * and select-all buttons and calls readBackName, so club has already been filled when readBackName
 * runs.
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
import android.widget.TextView;

import com.torlatro.poker.R;
import com.torlatro.poker.model.GameRoom;
import com.torlatro.poker.ui.common.ActionBarView;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClubMemMgrActivity_
    extends ClubMemMgrActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier private to this activity; each setContentView overload calls it after the content
     * is in place, and that call is what triggers onViewChanged.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Starting point for opening this screen; callers chain withClubDetail on the returned builder
     * to hand over the club.
     */
    public static ClubMemMgrIntentBuilder intentBuilder(Context context) {
        return new ClubMemMgrIntentBuilder(context);
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        updateDeleteButton();
    }

    /**
     * Despite its name, this only copies the Serializable "clubDetail" extra into club; with no
     * extras or no such key, club keeps whatever value it had before.
     */
    private void updateDeleteButton() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("clubDetail")) {
                this.club = ((GameRoom) extras_.getSerializable("clubDetail"));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews view_) {
        // Views are looked up only after a content view exists, so these fields stay null until
        // the first setContentView.
        this.selectAllButton = ((TextView) view_.findViewById(R.id.selectAll));
        this.memberList = ((ListView) view_.findViewById(R.id.listView));
        this.actionBar = ((ActionBarView) view_.findViewById(R.id.actionBar));
        this.deleteButton = ((TextView) view_.findViewById(R.id.deleteBtn));
        // Each button gets a listener only if the layout contains it, so a layout without that
        // view is skipped instead of failing.
        if (this.deleteButton!= null) {
            this.deleteButton.setOnClickListener(new DeleteClickListener(this));
        }
        if (this.selectAllButton!= null) {
            this.selectAllButton.setOnClickListener(new SelectAllClickListener(this));
        }
        // Runs after every view field above is assigned, so readBackName can use them.
        readBackName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must surround init: registerOnViewChangedListener registers with whichever
        // notifier is current, so without it this activity would never receive onViewChanged.
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // Setting the layout last fires onViewChanged only after super.onCreate has finished and
        // club has been read.
        setContentView(R.layout.activity_club_mem_mgr);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level ECLAIR, a first (non-repeated) back press is routed to onBackPressed;
        // the event is still passed to super afterwards.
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
        // Re-reads the club extra from the new intent; the views and listeners are not rebound
        // here.
        updateDeleteButton();
    }

    /**
     * Holds the activity and forwards delete-button clicks to its confirmDelete.
     */
    static class DeleteClickListener
        implements View.OnClickListener
    {

        DeleteClickListener(ClubMemMgrActivity_ clubmemmgractivity_) {
            activity = clubmemmgractivity_;
        }

        @Override
        public void onClick(View view) {
            activity.confirmDelete();
        }

        final ClubMemMgrActivity_ activity;
    }

    /**
     * Holds the activity and forwards select-all clicks to its toggleSelectAll.
     */
    static class SelectAllClickListener
        implements View.OnClickListener
    {

        SelectAllClickListener(ClubMemMgrActivity_ clubmemmgractivity_) {
            activity = clubmemmgractivity_;
        }

        @Override
        public void onClick(View view) {
            activity.toggleSelectAll();
        }

        final ClubMemMgrActivity_ activity;
    }
}
