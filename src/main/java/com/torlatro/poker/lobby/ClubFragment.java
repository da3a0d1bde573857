/*
 * Wires the club list screen to its layout through AndroidAnnotations view notification. onCreate
 * briefly installs this fragment's own notifier so the static registration in initInjection
 * attaches to it, then restores the previous one; initInjection also copies the builder arguments
 * into hideBack and leftTitle. onCreateView inflates fragment_clubs unless the superclass already
 * supplied a view. onViewCreated then fires the notifier, which calls onViewChanged to bind the
 * fields, attach the two button handlers and run the inherited init().
 */
package com.torlatro.poker.lobby;

import android.view.View;

import com.torlatro.poker.R;

public final class ClubFragment
    extends ClubListFragment
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    private View rootView;

    private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();

    private void initInjection(android.os.Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        readArguments();
    }

    public static ClubFragmentBuilder builder() {
        return new com.torlatro.poker.lobby.ClubFragmentBuilder();
    }

    /**
     * The keys must match the ones ClubFragmentBuilder writes. A null bundle or a missing key
     * leaves the inherited defaults in place: hideBack true and leftTitle false.
     */
    private void readArguments() {
        android.os.Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("hidenback")) {
                hideBack = args.getBoolean("hidenback");
            }

            if (args.containsKey("leftTitle")) {
                leftTitle = args.getBoolean("leftTitle");
            }
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews _viewFinder) {
        // init() uses these fields without checking for null, so the layout has to contain
        // listView, actionBar and no_club_layout.
        listView = (com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView) _viewFinder.findViewById(R.id.listView);
        actionBar = (com.torlatro.poker.ui.common.ActionBarView) _viewFinder.findViewById(R.id.actionBar);
        noClubLayout = (android.view.View) _viewFinder.findViewById(R.id.no_club_layout);
        {
            android.view.View view = (android.view.View) _viewFinder.findViewById(R.id.createNew);
            // Both click handlers are optional: a layout without createNew or clubSearch simply
            // gets no handler for that button.
            if (view != null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        openCreateClubFromGame();
                    }
                });
            }
        }

        {
            android.view.View view = (android.view.View) _viewFinder.findViewById(R.id.clubSearch);
            if (view != null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        openClubSearchFromGame();
                    }
                });
            }
        }

        // This runs only after every field above is bound, because init() reads them.
        init();
    }

    @Override
    public android.view.View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which are the times when
        // rootView is unset.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back once
        // super.onCreate has run.
        org.androidannotations.api.view.OnViewChangedNotifier originalInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(originalInjector);
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) { rootView = inflater.inflate(R.layout.fragment_clubs, container, false); }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }
}
