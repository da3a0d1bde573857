/*
 * Settings screen that finds its views and wires their clicks once the layout is set. onCreate
 * installs this activity's notifier, registers the activity as a listener, runs the parent's
 * onCreate, puts the previous notifier back, and then sets the a_settings layout. Each
 * setContentView overload then notifies, which runs onViewChanged: it looks up the divider and the
 * three switches, attaches click handlers, and calls initViews last. The static builder returns a
 * SettingsIntentBuilder for launching this screen from a fragment.
 */
package com.torlatro.poker.ui.user.usercenter;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.kyleduo.switchbutton.SwitchButton;
import com.lanmenex.devkit.view.LineView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.SdkVersionHelper;

public final class SettingsActivity_
    extends SettingsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity; listeners registered while it is installed are the ones
     * told when content is set.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }

    public static SettingsIntentBuilder builder(android.app.Fragment fragment) {
        return new SettingsIntentBuilder(fragment);
    }

    private void registerListeners(Bundle savedInstanceState) {
        // Registers on whichever notifier is current, so this must run between the two
        // replaceNotifier calls in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // findViewById returns null when the layout lacks an id; every click hookup below checks
        // for null first.
        dividerLine = ((LineView) finder.findViewById(com.torlatro.poker.R.id.lv_changeIp));
        pushSwitch = ((SwitchButton) finder.findViewById(com.torlatro.poker.R.id.swb_sounds));
        locationSwitch = ((SwitchButton) finder.findViewById(com.torlatro.poker.R.id.swb_friend_verification));
        soundSwitch = ((SwitchButton) finder.findViewById(com.torlatro.poker.R.id.swb_vibrate));
        View view_lv_score = finder.findViewById(com.torlatro.poker.R.id.lv_score);
        if (view_lv_score!= null) {
            view_lv_score.setOnClickListener(new android.view.View.OnClickListener() {


                public void onClick(View view) {
                    openMarket();
                }

            });
        }
        View view_btn_logout = finder.findViewById(com.torlatro.poker.R.id.btn_logout);
        if (view_btn_logout!= null) {
            view_btn_logout.setOnClickListener(new android.view.View.OnClickListener() {


                public void onClick(View view) {
                    requestLogout();
                }

            });
        }
        View view_lv_about = finder.findViewById(com.torlatro.poker.R.id.lv_about);
        if (view_lv_about!= null) {
            view_lv_about.setOnClickListener(new android.view.View.OnClickListener() {


                public void onClick(View view) {
                    openPrivacyPolicy();
                }

            });
        }
        if (dividerLine!= null) {
            dividerLine.setOnClickListener(new android.view.View.OnClickListener() {


                public void onClick(View view) {
                    noop();
                }

            });
        }
        // initViews runs only after all the fields above are assigned, so it can use them.
        initViews();
    }

    public void onCreate(Bundle savedInstanceState) {
        // Install this notifier so registerListeners lands on it; the previous one is restored
        // after super.onCreate so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers notifyViewChanged, which in turn runs onViewChanged.
        setContentView(com.torlatro.poker.R.layout.a_settings);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below platform level 5 is back handled here, and only on the first press, not on
        // key repeats; the event still goes on to super.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && (event.getRepeatCount()==0)) {
                this.onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each overload calls notifier.notifyViewChanged only after the layout is set, so the lookups can find its
     * views.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.notifier.notifyViewChanged((HasViews) this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.notifier.notifyViewChanged((HasViews) this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.notifier.notifyViewChanged((HasViews) this);
    }

}
