/*
 * Hooks OtherProfileActivity into the activity lifecycle: onCreate reads the userId extra and
 * starts loadProfile, then sets the a_other_profile layout, whose view-change callback assigns the
 * view fields and the statistics click. It also inflates the delete menu, keeps its item for later
 * toggling and routes its selection to confirmDeleteFriend. builder returns an
 * OtherProfileBuilder, whose setUserId fills the extra read here.
 */
package com.torlatro.poker.ui.user.friends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.torlatro.poker.R;

public final class OtherProfileActivity_
    extends OtherProfileActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private final org.androidannotations.api.view.OnViewChangedNotifier injectionHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's own notifier is swapped in while initOnCreate registers the activity as
        // its listener. The previous notifier is restored after super.onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier previousInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initOnCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Runs after the notifier is restored. The overridden setContentView notifies
        // injectionHelper directly, which then calls onViewChanged to assign the views.
        setContentView(R.layout.a_other_profile);
    }

    private void initOnCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        injectExtras();
        // Runs before setContentView, so the view fields are still null at this point; only the
        // response listener reaches them, through bindProfile.
        loadProfile();
    }

    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Without extras or the key, userId stays 0 and loadProfile requests that id.
        if (extras_!= null) {
            if (extras_.containsKey("userId")) {
                userId = extras_.getInt("userId");
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_delete, menu);
        // Kept so that updateDeleteMenuDelayed can show or hide the item once the profile binds.
        deleteMenuItem = menu.findItem(R.id.delete);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = true;
        // The base class sees the item first, and only items it leaves unhandled reach the switch.
        // Unknown ids return false.
        if (super.onOptionsItemSelected(item) == false) {
            switch (item.getItemId()) {
                case R.id.delete:
                    confirmDeleteFriend();
                    break;
                default:
                    returnValue = false;
            }
        }
        return returnValue;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent refreshes userId, but the profile is not fetched again, so the screen keeps
        // showing the user loaded in onCreate.
        injectExtras();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 the back key is mapped to onBackPressed by hand; later releases do this in
        // the framework.
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5)
            && (keyCode == KeyEvent.KEYCODE_BACK)
            && (event.getRepeatCount() == 0))
        {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        avatarView = ((NetworkImageView) finder.findViewById(R.id.iv_Avatar));
        nameView = ((TextView) finder.findViewById(R.id.tv_name));
        bioView = ((TextView) finder.findViewById(R.id.tv_bio));
        separatorView = ((TextView) finder.findViewById(R.id.tv_separate));
        chipInfoView = ((TextView) finder.findViewById(R.id.tv_chipInfo));
        cardInfoView = ((TextView) finder.findViewById(R.id.tv_cardInfo));
        actionView = ((TextView) finder.findViewById(R.id.tv_action));
        clubsLayout = ((LinearLayout) finder.findViewById(R.id.ll_clubs));

        {
            // The statistics row is optional in the layout. When it is present, its click calls
            // openStatistics, which does nothing until the profile has loaded.
            View view = finder.findViewById(R.id.lv_statistics);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openStatistics();
                    }
                });
            }
        }
    }

    public static OtherProfileBuilder builder(Context context) {
        return new OtherProfileBuilder(context);
    }

}
