/*
 * Connects the quick game layout, fragment_quick_game, to QuickGameBaseFragment through
 * AndroidAnnotations view notification. onCreate installs this fragment's notifier just long
 * enough for the static registration in initInjection, then restores the previous one.
 * onViewCreated fires it, and onViewChanged binds the invite code field and the action bar, hooks
 * up the confirm and create buttons, and calls the inherited init().
 */
package com.torlatro.poker.lobby;

import android.view.View;

import com.torlatro.poker.R;

public final class QuickGameFragment
    extends com.torlatro.poker.lobby.QuickGameBaseFragment
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    private View rootView;

    private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();

    private void initInjection(android.os.Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    public static QuickGameFragmentBuilder builder() {
        return new com.torlatro.poker.lobby.QuickGameFragmentBuilder();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews _viewFinder) {
        // joinRoomById reads roomIdInput and init() reads actionBar without null checks, so both
        // ids must be in the layout.
        roomIdInput = (com.lanmenex.devkit.view.ClearableEditText) _viewFinder.findViewById(R.id.inviteCode);
        actionBar = (com.torlatro.poker.ui.common.ActionBarView) _viewFinder.findViewById(R.id.actionBar);
        {
            android.view.View view = (android.view.View) _viewFinder.findViewById(R.id.btnConfirm);
            // Each button is looked up and wired only if present: btnConfirm runs joinRoomById and
            // btnCreatNew runs openCreateGame.
            if (view != null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        joinRoomById();
                    }
                });
            }
        }

        {
            android.view.View view = (android.view.View) _viewFinder.findViewById(R.id.btnCreatNew);
            if (view != null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        openCreateGame();
                    }
                });
            }
        }

        // Called after binding so init() can configure the action bar that is already bound.
        init();
    }

    @Override
    public android.view.View findViewById(int id) {
        // Returns null whenever rootView is unset, which is before onCreateView or after
        // onDestroyView.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // The previous notifier is captured here and put back after super.onCreate, so only this
        // fragment's notifier holds its registration.
        org.androidannotations.api.view.OnViewChangedNotifier originalInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(originalInjector);
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // When the superclass supplies no view, the layout is inflated here without being attached
        // to container.
        if (rootView == null) { rootView = inflater.inflate(R.layout.fragment_quick_game, container, false); }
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
