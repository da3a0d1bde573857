/*
 * Wires the games lobby screen to fragment_games through AndroidAnnotations view notification.
 * onCreate briefly installs this fragment's notifier so the static registration in initInjection
 * attaches to it, then restores the previous notifier. onViewCreated fires it, and onViewChanged
 * binds the banner views, list and action bar before calling the inherited init(). Unlike
 * ClubFragment, it reads no arguments.
 */
package com.torlatro.poker.lobby;

import android.view.View;

import com.torlatro.poker.R;

public final class GamesFragment
    extends com.torlatro.poker.lobby.GamesListFragment
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    private View rootView;

    private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();

    private void initInjection(android.os.Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    public static GamesFragmentBuilder builder() {
        return new com.torlatro.poker.lobby.GamesFragmentBuilder();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews _viewFinder) {
        // GamesListFragment uses all six fields without null checks, so the layout must provide
        // each id.
        bannerContainer = (android.widget.FrameLayout) _viewFinder.findViewById(R.id.fl_banner);
        bannerPager = (com.lanmenex.devkit.viewpager.InfiniteViewPager) _viewFinder.findViewById(R.id.banner);
        inClubLayout = (android.view.View) _viewFinder.findViewById(R.id.in_club_layout);
        bannerIndicator = (com.lanmenex.devkit.viewpager.indicator.CirclePageIndicator) _viewFinder.findViewById(R.id.cpi_indicator);
        listView = (android.widget.ListView) _viewFinder.findViewById(R.id.listView);
        actionBar = (com.torlatro.poker.ui.common.ActionBarView) _viewFinder.findViewById(R.id.actionBar);
        // Called last so that init() sees every bound view.
        init();
    }

    @Override
    public android.view.View findViewById(int id) {
        // Null while no view exists, that is, before onCreateView or after onDestroyView.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier originalInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(originalInjector);
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated without attaching it to container, because the fragment manager
        // adds the returned view itself.
        if (rootView == null) { rootView = inflater.inflate(R.layout.fragment_games, container, false); }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView so that any lookup from here on returns null.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }
}
