/*
 * Shows paged club search results for a keyword, a region or both, and opens a club profile when a
 * row is tapped. readBackName sets up the list and loads page 1, and each pull from the end bumps
 * page and loads the next one. The reply handler replaces the list on page 1 and appends on later
 * pages. The error handler steps page back so the same page is asked for again.
 */
package com.torlatro.poker.ui.clubs;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.poker.R;
import com.torlatro.poker.api.ClubApi;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.model.PlayerProfile;
import com.torlatro.poker.ui.BaseUserActionBarActivity;
import com.torlatro.poker.ui.clubs.adapter.ClubItemAdapter;
import com.torlatro.poker.ui.common.ActionBarView;

import java.util.List;

public class ClubSearchResultActivity extends BaseUserActionBarActivity {
    ActionBarView actionBar;
    PullToRefreshListView listView;
    ClubItemAdapter adapter;
    /**
     * Read from the launching intent by ClubSearchResultActivity_. loadResults trims it, so it
     * must be non-null by then.
     */
    String keyword;
    int regionId;
    /**
     * One-based page counter shared by the pull listener and both reply handlers.
     */
    int page = 1;

    void readBackName() {
        super.setupActionBarView(actionBar);
        adapter = new ClubItemAdapter(this);
        listView.setAdapter(adapter);
        // With only PULL_FROM_END set, paging is driven by the pull-up callback below.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                loadResults();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's tag is cast without a type check. A null tag reaches openClubProfile,
                // which then does nothing.
                PlayerProfile item = (PlayerProfile) view.getTag();
                openClubProfile(item);
            }
        });
        loadResults();
    }

    private void openClubProfile(PlayerProfile item) {
        if (item != null) {
            BaseUserActionBarActivity.start3(
                    this,
                    ClubProfileActivity_.intentBuilder(this).withClubItem(item)
                            .getIntent(), null);
        }
    }

    private void loadResults() {
        showProgress("");
        ClubApi.searchClubs(this, keyword.trim(), regionId, page,
                new Response.Listener<List<PlayerProfile>>() {
                    @Override
                    public void onResponse(List<PlayerProfile> response) {
                        // Stops the pull indicator only when this load came from a pull; the first
                        // load starts without one.
                        if (listView.isRefreshing()) {
                            listView.onRefreshComplete();
                        }
                        dismissProgress();
                        // A null reply means nothing came back for this page. Page 1 shows the
                        // no-results toast, later pages show the no-more toast, and page is left
                        // as it is.
                        if (response == null) {
                            if (page == 1) {
                                showToast(R.string.toast_no_search_result);
                            } else {
                                showToast(R.string.toast_no_more);
                            }
                        } else {
                            if (page == 1) {
                                adapter.setItems(response);
                            } else {
                                adapter.addItems(response);
                            }
                        }
                    }
                }, new ErrorHandler(this) {
                    @Override
                    public void showError(int code, String message) {
                        if (listView.isRefreshing()) {
                            listView.onRefreshComplete();
                        }
                        dismissProgress();
                        // Undoes the increment so the next pull retries the same page: a failed
                        // page 3 leaves page at 2, and the next pull asks for 3 again.
                        page--;
                        super.showError(code, message);
                    }
                });
    }

}
