/*
 * Subclass of ClubsStatActivity that binds its views and starts loading once the content view is
 * set. onCreate puts its own notifier in place while init registers the activity as listener, then
 * sets the a_clubs_stat layout. Each setContentView overload notifies that notifier, so
 * onViewChanged looks up the pager and indicator and calls loadClubs. intentFor returns a builder
 * for starting this screen.
 */
package com.torlatro.poker.ui.stat;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torlatro.poker.R;
import com.lanmenex.devkit.viewpager.InfiniteViewPager;
import com.lanmenex.devkit.viewpager.indicator.CirclePageIndicator;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClubsStatActivity_ extends ClubsStatActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }

    public static ClubsStatIntentBuilder intentFor(Context context) {
        return new ClubsStatIntentBuilder(context);
    }

    // 注册视图绑定回调
    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        super.viewPager = (InfiniteViewPager) finder.findViewById(R.id.vp_clubs);
        this.indicator = ((CirclePageIndicator) finder.findViewById(R.id.cpi));
        // Runs after both views are assigned, so showClubs can use them; any later setContentView
        // call would start another load.
        loadClubs();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap wraps init and super.onCreate so the registration lands on this activity's
        // notifier, and the previous notifier is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.a_clubs_stat);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK version 5, a first press of key code 4, the back key, calls onBackPressed
        // directly; the superclass still handles every key afterwards.
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        this.injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injector.notifyViewChanged((HasViews) this);
    }
}
