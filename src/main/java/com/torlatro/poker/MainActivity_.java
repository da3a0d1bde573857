/*
 * Binds MainActivity's views once its content view is set. onCreate makes this activity's notifier
 * current while super.onCreate runs, then sets activity_main. The notification that follows calls
 * onViewChanged, which finds tab_bar and runs setupTabs. MainActivity itself never assigns tabBar,
 * so this subclass is the one to start, as IntentBuilder_ does.
 */
package com.torlatro.poker;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.rallalin.intent.ActivityIntent;

/**
 * Activity wrapper that sets activity_main, binds the tab bar and then runs setupTabs.
 */
public final class MainActivity_ extends MainActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored afterwards, so only code run during super.onCreate
        // registers with this one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate, so the listener registered above is in place when the views
        // are reported.
        setContentView(R.layout.activity_main);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        tabBar = (RadioGroup) finder.findViewById(R.id.tab_bar);
        setupTabs();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so replacing the content view binds tabBar again and reruns
        // setupTabs.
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

    public static class IntentBuilder_ extends ActivityIntent<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, MainActivity_.class);
        }
    }
}
