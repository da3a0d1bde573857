/*
 * Binds ClubCreateActivity to its layout. onCreate swaps in its own view notifier while the
 * parent's onCreate runs, then inflates the layout, which triggers onViewChanged. That method
 * looks up every view, attaches the avatar and upgrade click handlers, and calls readBackName.
 * setRegions and loadAvatar are overridden to post their work to the main thread, so network
 * callbacks or other threads can call them. That work runs later, not during the call. builderFor
 * returns an intent builder for this screen.
 */
package com.torlatro.poker.ui.clubs;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.torlatro.poker.R;
import com.torlatro.poker.model.Option;
import com.torlatro.poker.ui.common.ActionBarView;
import com.lanmenex.devkit.view.ClearableEditText;
import com.lanmenex.devkit.volley.ShapeNetworkImageView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.List;

public final class ClubCreateActivity_ extends ClubCreateActivity implements HasViews,
        OnViewChangedListener {
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Bound to the main looper, so each posted Runnable runs on the UI thread, in the order it was
     * posted.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public static ClubCreateIntentBuilder builderFor(Context context) {
        return new ClubCreateIntentBuilder(context);
    }

    private void registerInjector(Bundle savedInstanceState) {
        // Registers with the notifier that onCreate has just made current.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setRegions(final List<Option> list) {
        // Runs after the caller returns. During readBackName, the cached regions therefore reach
        // the spinner only after setup finishes.
        handler.post(new Runnable() {
            @Override
            public void run() {
                ClubCreateActivity_.super.setRegions(list);
            }
        });
    }

    @Override
    public void onViewChanged(HasViews finder) {
        createLayout = finder.findViewById(R.id.createLayout);
        upgradeVipView = finder.findViewById(R.id.tv_upgradeVip);
        limitLayout = finder.findViewById(R.id.limitLayout);
        actionBar = ((ActionBarView) finder.findViewById(R.id.actionBar));
        regionSpinner = ((Spinner) finder.findViewById(R.id.district));
        avatarView = ((ShapeNetworkImageView) finder.findViewById(R.id.avatar));
        clubNameEdit = ((ClearableEditText) finder.findViewById(R.id.club_name));
        holdInfoText = ((TextView) finder.findViewById(R.id.current_hold_info));
        {
            if (avatarView != null) {
                avatarView.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClubCreateActivity_.this.openImagePicker();
                    }
                });
            }
            if (upgradeVipView != null) {
                upgradeVipView.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClubCreateActivity_.this.openChipStore();
                    }
                });
            }
        }
        // Setup runs last, after every field it reads has been bound.
        readBackName();
    }

    @Override
    public void loadAvatar() {
        // Deferred like setRegions; the image loads from whatever avatarUrl holds when the
        // Runnable runs.
        handler.post(new Runnable() {
            @Override
            public void run() {
                ClubCreateActivity_.super.loadAvatar();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier viewInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        registerInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(viewInjector);
        // Inflating the layout is what triggers onViewChanged, and through it the whole setup.
        setContentView(R.layout.activity_club_create);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, a first, non-repeated press of key code 4 (the back key) goes to
        // onBackPressed before the parent's handling.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == 4 && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies listeners, so views are looked up again after the
        // content changes.
        this.viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewInjector.notifyViewChanged(this);
    }
}
