/*
 * Shows the player's game tables with a banner carousel above them and opens a table when it is
 * tapped. init() binds the adapter and click handling. Then, only on first registration with
 * EventBus, it sets up the pager, shows cached banners, subscribes at priority 100 and fetches the
 * table list. Rows are replaced by loadRooms, added at the top by GameCreateEvent and updated or
 * removed by Score events, all through gameAdapter's item list. onDetach unsubscribes and clears
 * the game cache, so the next attachment reloads.
 */
package com.torlatro.poker.lobby;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.android.volley.Response;
import com.torlatro.poker.R;
import com.torlatro.poker.api.GameCache;
import com.torlatro.poker.api.PokerApi;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.data.MessageBatch;
import com.torlatro.poker.event.GameCreateEvent;
import com.torlatro.poker.event.Score;
import com.torlatro.poker.model.ApiEndpoint;
import com.torlatro.poker.model.TableRecord;
import com.torlatro.poker.model.TableSummary;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.ui.BaseFragment;
import com.torlatro.poker.ui.BaseUserActionBarActivity;
import com.torlatro.poker.ui.chat.ChatActivity_;
import com.torlatro.poker.ui.common.ActionBarView;
import com.torlatro.poker.ui.common.BannerAdapter;
import com.torlatro.poker.ui.common.WebViewActivity;
import com.torlatro.poker.ui.games.adapter.GameItemAdapter;
import com.torlatro.poker.utils.GameUtils;
import com.lanmenex.devkit.viewpager.InfiniteViewPager;
import com.lanmenex.devkit.viewpager.indicator.CirclePageIndicator;

import java.util.List;

public class GamesListFragment extends BaseFragment {
    ListView listView;

    ActionBarView actionBar;

    InfiniteViewPager bannerPager;

    CirclePageIndicator bannerIndicator;

    FrameLayout bannerContainer;

    GameItemAdapter gameAdapter;

    /**
     * Kept so the page listener can read the real banner count; it stays null until showBanners
     * receives at least one banner.
     */
    com.lanmenex.devkit.viewpager.adapter.InfinitePagerAdapter bannerAdapter;

    View inClubLayout;

    void init() {
        actionBar.setTitleName(getResources().getString(R.string.string_my_game));
        actionBar.attachActivity(getActivity());
        actionBar.setBackHidden(true);
        gameAdapter = new GameItemAdapter(getActivity());
        listView.setAdapter(gameAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TableSummary item = (TableSummary) view.getTag();
                joinRoom(item);
            }
        });
        // Priority 100 makes this subscriber receive events before lower-priority ones. The guard
        // means a repeated init() on the same attachment sets nothing up twice.
        if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            setupBannerPager();
            loadBanners();
            de.greenrobot.event.EventBus.getDefault().register(this, 100);
            loadRooms();
        }

    }

    /**
     * Finds the row by table id. A status of 3 or -1 removes the row, and any other status is
     * stored on it. Breaking right after the change stops the for-each loop from running on after
     * a removal. A table id that is not in the list changes nothing.
     */
    private void updateRoomStatus(int table, int status) {
        for (TableSummary item : gameAdapter.getItems()) {
            if (item.getTableId() == table) {
                if (status == 3 || status == -1) {
                    gameAdapter.getItems().remove(item);
                } else {
                    item.setTableState(status);
                }

                gameAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    private void joinRoom(final TableSummary game) {
        // Asks the server for the table's current state first. A state of 0 opens the table's
        // chat; 1 opens the game, flagging whether anyone is seated; any other value does nothing.
        PokerApi.getQuickStatus(getActivity(), game.getTableId(), new Response.Listener<Integer>() {
            @Override
            public void onResponse(Integer status) {
                if (status == 0) {
                    TableRecord table = TableRecord.fromTable(game);
                    BaseUserActionBarActivity.start3(getActivity(), ChatActivity_.intentBuilder(getActivity()).setChat(table).getIntent(), null);
                } else if (status == 1) {
                    GameUtils.openGame(getActivity(), game.getTableId(), game.getSeatedPlayers() > 0);
                }
            }
        }, null);

    }

    private void setEmptyVisible(boolean visiable) {
        inClubLayout.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    void showRooms(List<TableSummary> rooms) {
        // A null or empty list hides the list view and shows the in-club layout instead. Otherwise
        // it does the reverse, and the adapter takes the new rows.
        if (rooms == null || rooms.size() == 0) {
            listView.setVisibility(View.GONE);
            setEmptyVisible(true);
        } else {
            setEmptyVisible(false);
            listView.setVisibility(View.VISIBLE);
            gameAdapter.setItems(rooms);
        }
    }

    void loadRooms() {
        // Skipped when the fragment is detached, since getActivity() would then be null.
        if (isAdded()) {
            PokerApi.getTableList(getActivity(), new Response.Listener<MessageBatch>() {
                @Override
                public void onResponse(MessageBatch response) {
                    // Missing or empty entries are passed on as null, so showRooms has only one
                    // empty case.
                    if (response == null || response.getEntries() == null || response.getEntries().size() == 0) {
                        showRooms(null);
                    } else {
                        showRooms(response.getEntries());
                    }

                }
            }, new ErrorHandler(getActivity()) {
                @Override
                public void showError(int err, String errMsg) {
                    // Adds nothing beyond the base handler's own error display.
                    super.showError(err, errMsg);
                }
            });
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().unregister(this);
        }
        clearRoomCache();
    }

    public void onEventMainThread(GameCreateEvent event) {
        if (event != null) {

            // The event is marked read even when the game is already listed and no row is added.
            event.setRead(true);
            // Put the game at the top of the list unless it is already shown.
            for (TableSummary item : gameAdapter.getItems()) {
                if (item.getTableId() == event.getGame().getTableId()) {
                    return;
                }
            }
            // A new game goes in at index 0, and the empty layout is hidden because the list now
            // has a row.
            gameAdapter.insertItem(0, event.getGame());
            setEmptyVisible(false);
            listView.setVisibility(View.VISIBLE);
        }
    }

    public void onEventMainThread(Score score) {
        // The score's first value is the table id and its second is the new status, matching the
        // order updateRoomStatus takes them in.
        updateRoomStatus(score.getFirst(), score.getSecond());
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void clearRoomCache() {
        GameCache.clearCache(getActivity(), null, null);
    }

    void loadBanners() {
        // Banners come from the UserPrefs cache, not from a request.
        List<ApiEndpoint> banners = UserPrefs.getCachedActives();
        showBanners(banners);
    }

    void showBanners(List<ApiEndpoint> banners) {
        if (banners == null || banners.size() == 0) {
            bannerContainer.setVisibility(View.GONE);
        } else {
            bannerContainer.setVisibility(View.VISIBLE);
            // The indicator gets the real banner count, while the pager receives the BannerAdapter
            // wrapped in an InfinitePagerAdapter.
            bannerIndicator.setPageCount(banners.size());
            BannerAdapter bannerAdapter = new BannerAdapter(getActivity(), banners);
            bannerAdapter.setOnItemClickListener(new com.lanmenex.devkit.viewpager.adapter.BasePagerAdapter.OnItemClickListener<ApiEndpoint>() {
                @Override
                public void onItemClick(int position, ApiEndpoint item) {

                    String url = item.getUrl();
                    // Tapping a banner with an empty or null URL does nothing.
                    if (!TextUtils.isEmpty(url)) {
                        WebViewActivity.builder(getActivity()).url(url).start();
                    }
                }
            });
            this.bannerAdapter = new com.lanmenex.devkit.viewpager.adapter.InfinitePagerAdapter(bannerAdapter);
            bannerPager.setAdapter(this.bannerAdapter);
        }
    }

    private void setupBannerPager() {
        // Registered before any adapter exists; onPageSelected later reads the bannerAdapter field
        // that showBanners sets.
        bannerPager.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (bannerAdapter.getRealCount() == 0) {
                    bannerIndicator.setCurrentItem(0);
                } else {
                    // Maps the pager position to an indicator index. For example, with getRealCount() of 3,
                    // position 7 gives index 1. The zero check keeps the modulo from dividing by
                    // zero.
                    bannerIndicator.setCurrentItem(position % bannerAdapter.getRealCount());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
