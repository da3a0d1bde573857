/*
 * Shows the user's clubs in a pinned-header list and routes to the club profile, create and search
 * screens. init() sets up the action bar and the list. It then registers with EventBus and loads
 * clubs from ClubApi, but only when the fragment is not already registered, so both happen once
 * per attachment until onDetach unregisters. The loaded list becomes a PinnedClubAdapter held in
 * adapter, which the three event handlers later edit, refresh or replace.
 */
package com.torlatro.poker.lobby;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.torlatro.poker.R;
import com.torlatro.poker.api.ClubApi;
import com.torlatro.poker.event.ClubNotice;
import com.torlatro.poker.event.CountHolder;
import com.torlatro.poker.event.IdOnly;
import com.torlatro.poker.model.PlayerProfile;
import com.torlatro.poker.ui.BaseFragment;
import com.torlatro.poker.ui.BaseUserActionBarActivity;
import com.torlatro.poker.ui.clubs.ClubCreateActivity_;
import com.torlatro.poker.ui.clubs.ClubProfileActivity_;
import com.torlatro.poker.ui.clubs.ClubSearchActivity_;
import com.torlatro.poker.ui.clubs.adapter.PinnedClubAdapter;
import com.torlatro.poker.ui.common.ActionBarListener;
import com.torlatro.poker.ui.common.ActionBarView;
import com.torlatro.poker.ui.common.MenuItemView_;

import java.util.List;

public  class ClubListFragment extends BaseFragment {
    PullToRefreshPinnedHeaderListView listView;

    ActionBarView actionBar;
    
    View noClubLayout;
    
    /**
     * These are the defaults used when readArguments finds no key: hideBack true and leftTitle
     * false.
     */
    boolean hideBack = true;
    
    boolean leftTitle = false;
        
    PinnedClubAdapter adapter;

    void init() {
        actionBar.setTitleName(getResources().getString(R.string.string_my_club));
        actionBar.attachActivity(getActivity());
        if(leftTitle){
        	actionBar.showTitleMode();
        }else{
        	actionBar.showTitleMode();
        	actionBar.setBackHidden(hideBack);            
        }
        // The back listener, which finishes the host activity, is installed only when the back
        // button is meant to be shown.
        if(!hideBack){
        	actionBar.setListener(new ActionBarListener() {
                @Override
                public void onBackClick() {
                    Activity activity = getActivity();
                    activity.finish();
                }
                @Override
                public void onRightClick() {
                	
                }
            });
        }
        setupActionBar(actionBar);
        // Pull-to-refresh is turned off; reloads come from loadClubs, for example when a
        // ClubNotice event arrives.
        listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Expects each row view's tag to hold a PlayerProfile; the clicked club is passed
                // to ClubProfileActivity_.
                PlayerProfile club = (PlayerProfile) view.getTag();
                BaseUserActionBarActivity.start3(getActivity(), ClubProfileActivity_.intentBuilder(getActivity()).withClubItem(club).getIntent(), getString(R.string.string_my_club));
            }
        });
        // The guard keeps a second init() on the same attachment from registering twice or
        // reloading; onDetach removes the registration.
        if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().register(this);
            loadClubs();
        }

    }

    private void setupActionBar(ActionBarView bar) {
        bar.clearMenu();
        bar.setHidenMenu(R.drawable.ic_plus);
        bar.clearPopupItems();
        bar.addPopupMenuItem(MenuItemView_.create(getActivity()).setTitle(R.string.menu_create_club), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCreateClub();
            }  
        });
        bar.addPopupMenuItem(MenuItemView_.create(getActivity()).setTitle(R.string.menu_join_club), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openClubSearch();
            }
        });
    }
    
    private void setEmptyVisible(boolean visiable) {
        noClubLayout.setVisibility( visiable ? View.VISIBLE : View.GONE);      
    }
    
    private void openClubSearch(){
    	BaseUserActionBarActivity.start3(getActivity(), ClubSearchActivity_.intentBuilder(getActivity()).getIntent(), getResources().getString(R.string.string_my_club));
    }

    void showClubs(List<PlayerProfile> clubs) {
        // The response can arrive after the fragment is detached, so the adapter is built only
        // while the fragment is still added.
        if (isAdded()) {
            adapter = new PinnedClubAdapter(getActivity(), clubs);
            listView.setAdapter(adapter);
        }
    }

    void loadClubs() {
        if (isAdded()) {
            ClubApi.getMyClubs(getActivity(), new Response.Listener<List<PlayerProfile>>() {
                @Override
                public void onResponse(List<PlayerProfile> clubs) {
                    // A null or empty result shows the no-club layout, and the list still gets an
                    // adapter built from that result.
                    setEmptyVisible(clubs == null || clubs.isEmpty());
                    showClubs(clubs);
                }
            }, null);
        }
    }

    void openCreateClub() {
    	BaseUserActionBarActivity.start3(getActivity(), ClubCreateActivity_.builderFor(getActivity()).getIntent(), getResources().getString(R.string.string_my_club));
    }
    
    /**
     * Opens the same screens as openCreateClub and openClubSearch, but passes R.string.games to
     * start3 instead of string_my_club.
     */
    void openCreateClubFromGame() {
    	BaseUserActionBarActivity.start3(getActivity(), ClubCreateActivity_.builderFor(getActivity()).getIntent(), getString(R.string.games));
    }
    
    void openClubSearchFromGame(){
    	BaseUserActionBarActivity.start3(getActivity(), ClubSearchActivity_.intentBuilder(getActivity()).getIntent(), getString(R.string.games));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregistering here pairs with the guarded register in init(), so the next attachment
        // registers and loads again.
        if (de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Removes the first club whose getStatus() equals the event id; an id of 0 is ignored.
     * Returning right after remove keeps the for-each loop from continuing over the changed list.
     */
    public void onEventMainThread(IdOnly event) {
        if (event != null && event.getId() != 0) {
            if (adapter != null && adapter.getClubItems() != null) {
                for (PlayerProfile item : adapter.getClubItems()) {
                    if (item.getStatus() == event.getId()) {
                        adapter.getClubItems().remove(item);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }

    public void onEventMainThread(CountHolder holder) {
        // Only a count of exactly 1 redraws the list; the data itself stays the same.
        if (holder != null && holder.getCount() == 1 && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(ClubNotice notice) {
        // Any ClubNotice fetches the whole club list again.
        loadClubs();
    }
}
