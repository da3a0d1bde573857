/*
 * Lets the user find clubs either by typing a keyword or by picking a region, and hands both cases
 * to ClubSearchResultActivity_. readBackName runs once the views are bound: it wires the search
 * box, a three-column region grid and a list. It then shows any cached region data from UserPrefs
 * before always requesting a fresh list from ClubApi. A keyword search opens results with region
 * 0, and a region tap opens results with an empty filter.
 */
package com.torlatro.poker.ui.clubs;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.Response;
import com.torlatro.poker.R;
import com.torlatro.poker.api.ClubApi;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.data.RecordLists;
import com.torlatro.poker.model.Option;
import com.torlatro.poker.ui.BaseUserActionBarActivity;
import com.torlatro.poker.ui.clubs.adapter.HotCityAdapter;
import com.torlatro.poker.ui.clubs.adapter.HotCityListener;
import com.torlatro.poker.ui.clubs.adapter.SpinnerAdapter;
import com.torlatro.poker.ui.common.ActionBarView;
import com.torlatro.poker.ui.common.ListViewForScrollView;
import com.torlatro.poker.ui.common.MeasuringGridLayoutManager;
import com.torlatro.poker.ui.common.SearchAbleEditText;
import com.torlatro.poker.ui.common.StringCallback;

/**
 * 搜索俱乐部
 */
public class ClubSearchActivity extends BaseUserActionBarActivity {
    /**
     * These four views are assigned by ClubSearchActivity_.onViewChanged before readBackName runs;
     * they are null until then.
     */
    ActionBarView actionBar;
    SearchAbleEditText searchView;
    RecyclerView regionView;
    ListViewForScrollView clubListView;

    HotCityAdapter regionAdapter;
    SpinnerAdapter clubAdapter;

    /**
     * Must run only after the views are bound, since it dereferences each one without a check.
     */
    void readBackName() {
        super.setupActionBarView(actionBar);
        searchView.setListener(new StringCallback() {
            @Override
            public void onConfirm(String keyword) {
                submitSearch(keyword);
            }
        });
        regionAdapter = new HotCityAdapter(this, new HotCityListener() {
            @Override
            public void onCityClick(Option city) {
                openRegionResults(city.getId());
            }
        });
        clubAdapter = new SpinnerAdapter(this);
        MeasuringGridLayoutManager layoutManager = new MeasuringGridLayoutManager(this, 3);
        regionView.setAdapter(regionAdapter);
        regionView.setLayoutManager(layoutManager);
        clubListView.setAdapter(clubAdapter);
        clubListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows whose tag is not an Option are ignored; a null tag also fails the
                // instanceof test.
                if (view.getTag() != null && view.getTag() instanceof Option) {
                    Option tag = (Option) view.getTag();
                    openRegionResults(tag.getId());
                }
            }
        });
        showCachedData();
    }

    private void openRegionResults(int id) {
        openSearchResult("", id);
    }

    private void openSearchResult(String filter, int regionId) {
        BaseUserActionBarActivity.start3(
                this,
                ClubSearchResultActivity_.intentBuilder(this).withFilter(filter)
                        .withRegionId(regionId).getIntent(),
                getTitle().toString());
    }

    private void submitSearch(String keyword) {
        // Only the emptiness test uses the trimmed text. "  " shows the toast, while " ace " opens
        // results with the untrimmed " ace " and region 0.
        if (TextUtils.isEmpty(keyword.trim())) {
            showToast(R.string.toast_no_search_filter);
        } else {
            openSearchResult(keyword, 0);
        }
    }

    private void showCachedData() {
        // Cached data is shown first so the screen is filled before the network reply. When
        // nothing is cached, the adapters keep their current content.
        RecordLists cache = UserPrefs.getRegionDownloadSession();
        if (cache != null) {
            regionAdapter.setCities(cache.getSecondary());
            clubAdapter.setItems(cache.getPrimaryAlias());
        }
        loadRegionsAndClubs();
    }

    private void loadRegionsAndClubs() {
        // A non-null reply overwrites whatever the cache put in both adapters. A null reply keeps
        // the cached view, and no error listener is passed.
        ClubApi.getRegionList(this, new Response.Listener<RecordLists>() {
            @Override
            public void onResponse(RecordLists response) {
                if (response != null) {
                    regionAdapter.setCities(response.getSecondary());
                    clubAdapter.setItems(response.getPrimaryAlias());
                }
            }
        }, null);
    }

}
