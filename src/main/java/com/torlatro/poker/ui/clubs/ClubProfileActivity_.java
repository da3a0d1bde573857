/*
 * Glue code for the club profile screen that feeds it data and views. onCreate swaps in this
 * activity's own OnViewChangedNotifier, registers the activity with it, and reads the serialized
 * club from the launching intent's extras before the base onCreate runs. The previous notifier is
 * restored before setContentView. Each setContentView variant then fires notifyViewChanged, which
 * lands in onViewChanged: the views are looked up, click handlers are attached to those present,
 * and refresh() runs last. bindClub is always deferred to the main looper, and setIntent re-reads
 * the club extra.
 */
package com.torlatro.poker.ui.clubs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.torlatro.poker.R;
import com.torlatro.poker.model.PlayerProfile;
import com.torlatro.poker.ui.clubs.view.ItemViewClubItem;
import com.lanmenex.devkit.viewpager.InfiniteViewPager;
import com.lanmenex.devkit.viewpager.indicator.CirclePageIndicator;
import com.lanmenex.devkit.volley.ShapeNetworkImageView;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.SdkVersionHelper;

public final class ClubProfileActivity_ extends ClubProfileActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }
    /**
     * Bound to the main looper, so runnables posted from any thread run on the UI thread.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());


    public static ClubProfileIntentBuilder intentBuilder(Context context) {
        return new ClubProfileIntentBuilder(context);
    }

    @Override
    public void bindClub() {
        // Posting defers the base binding to a later main-thread loop turn even when the caller is
        // already on the main thread, so it never runs inside the caller's stack.
        uiHandler.post(new Runnable() {

            @Override
            public void run() {
                ClubProfileActivity_.super.bindClub();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base handler has already seen every request code. Here only request code 1 is acted
        // on, and its result code (for example RESULT_OK or RESULT_CANCELED) is passed unchanged
        // to showSuccessDialog.
        switch (requestCode) {
            case 1:
                showSuccessDialog(resultCode);
                break;
        }
    }

    private void initAnnotations(Bundle paramBundle) {
        // Registers with whichever notifier is current, which onCreate has just set to
        // annotationHelper, so later notifyViewChanged calls reach onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Runs before super.onCreate, so clubItem is already filled when the base class sets up.
        updateMenu();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the previously installed notifier so it can be put back once this activity's
        // registration is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier swap is undone. The override below notifies annotationHelper
        // directly, so view binding and refresh() happen here.
        setContentView(R.layout.activity_club_profile);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit, menu);
        // Keeps the edit item in a field so it can be reached after the menu exists.
        editMenuItem = menu.findItem(R.id.edit);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Key code 4 is KEYCODE_BACK. Only the first press, not auto-repeats, calls onBackPressed,
        // and only while SdkVersionHelper.getSdkInt() is below 5. The event is still passed to super afterwards.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (keyEvent.getRepeatCount() == 0))
            onBackPressed();
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base class gets the first chance. Only when it declines is the edit item checked,
        // and any other id returns false.
        if (super.onOptionsItemSelected(item))
            return true;
        switch (item.getItemId()) {
            case R.id.edit:
                openEdit();
                return true;
        }
        return false;
    }

    private void updateMenu() {
        // A missing extras bundle or a missing clubItem key leaves clubItem at its current value
        // instead of clearing it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("clubItem"))
                clubItem = (PlayerProfile) bundle.getSerializable("clubItem");
        }
    }

    @Override
    public void onViewChanged(HasViews paramViewFinder) {
        // Each lookup yields null when the current layout lacks that id, which is why every
        // listener below is attached only after a null check.
        descriptionView = (TextView) paramViewFinder.findViewById(R.id.introduction);
        avatarContainer = (LinearLayout) paramViewFinder.findViewById(R.id.memberlist);
        clubItemView = (ItemViewClubItem) paramViewFinder.findViewById(R.id.club_baseinfo);
        bannerPager = (InfiniteViewPager) paramViewFinder.findViewById(R.id.ivp_backgrounds);
        memberCountView = (TextView) paramViewFinder.findViewById(R.id.clubCode);
        pageIndicator = (CirclePageIndicator) paramViewFinder.findViewById(R.id.cpi_indicator);
        membersView = paramViewFinder.findViewById(R.id.clearChatHistory);
        actionButton = (TextView) paramViewFinder.findViewById(R.id.confirmButton);
        clearView = paramViewFinder.findViewById(R.id.messageRedFlag);
        clubAvatar = (ShapeNetworkImageView) paramViewFinder.findViewById(R.id.creatorAvatar);
        shareView = paramViewFinder.findViewById(R.id.share);
        editView = paramViewFinder.findViewById(R.id.shareLayout);
        ownerOnlyView = paramViewFinder.findViewById(R.id.deleteMember);
        nameView = (TextView) paramViewFinder.findViewById(R.id.creatorName);
        notifySwitch = (SwitchButton) paramViewFinder.findViewById(R.id.switch_notify);
        applyView = paramViewFinder.findViewById(R.id.notifyLayout);
        managementLayout = paramViewFinder.findViewById(R.id.messageLayout);
        contentView = paramViewFinder.findViewById(R.id.scrollView);
        createDateView = (TextView) paramViewFinder.findViewById(R.id.createDate);
        if (ownerOnlyView != null) {
            ownerOnlyView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    openMemberManager();
                }
            });
        }
        if (clubAvatar != null) {
            clubAvatar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    openOwnerProfile();
                }
            });
        }
        if (membersView != null) {
            membersView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    confirmClear();
                }
            });
        }
        if (managementLayout != null) {
            managementLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    openApplyList();
                }
            });
        }
        if (shareView != null) {
            shareView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    share();
                }
            });
        }
        if (actionButton != null) {
            actionButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onJoinClicked();
                }
            });
        }
        // This row is only wired for clicks and is not kept in a field.
        View localView = paramViewFinder.findViewById(R.id.memberLayout);
        if (localView != null) {
            localView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    openMemberList();
                }
            });
        }
        // Runs after every field above has been assigned, so refresh can read the bound views. It
        // repeats on each setContentView call.
        refresh();
        return;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Passes this activity as the view finder, which calls onViewChanged and rebinds views for
        // the new content.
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
        // Keeps clubItem in step with the replacement intent; the views are not rebound here.
        updateMenu();
    }

}
