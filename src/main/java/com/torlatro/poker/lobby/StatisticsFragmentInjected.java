/*
 * Finds the fragment's views and hands them to it. onCreate registers this as a view-change
 * listener on its own notifier, and onCreateView inflates the statistics layout. onViewCreated
 * then fires the notifier, which calls onViewChanged to look up the radio group and container and
 * run the parent's one-time setup.
 */
package com.torlatro.poker.lobby;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.torlatro.poker.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StatisticsFragmentInjected extends StatisticsFragment implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    private void initInjector(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    public static StatisticsFragmentBuilder builder() {
        return new StatisticsFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.rg_top = (RadioGroup) viewFinder.findViewById(R.id.rg_top);
        this.fl_container = (FrameLayout) viewFinder.findViewById(R.id.fl_container);
        super.ensureInitialized();
    }

    private View rootView;

    @Override
    public View findViewById(int id) {
        // Before onCreateView and after onDestroyView there is no root, so every lookup returns
        // null.
        if (rootView == null) return null;
        return rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration below attaches to whichever notifier is current, so viewHelper
        // is made current for that call and the previous notifier is restored afterwards.
        OnViewChangedNotifier lastCurrent = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(lastCurrent);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.f_statistics, viewGroup, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so lookups stop resolving while the parent resets its setup flag.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewHelper.notifyViewChanged((HasViews) this);
    }

}
