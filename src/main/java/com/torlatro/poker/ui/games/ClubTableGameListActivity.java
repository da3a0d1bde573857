/*
 * Lists a club's game tables in a two-column grid whose slot 0 holds a placeholder used to start a
 * new game. readBackName builds the adapter and shows the tables held in chatSession. Each
 * onResume refetches the club's tables from the server and replaces the list. EventBus events keep
 * the grid current between fetches: a created game is appended and a finished table is dropped.
 * Tapping a table checks its status with the server before opening it, and tapping the placeholder
 * opens the create screen with this club's record.
 */
package com.torlatro.poker.ui.games;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.android.volley.Response;
import com.torlatro.poker.R;
import com.torlatro.poker.api.PokerApi;
import com.torlatro.poker.data.ChatHistory;
import com.torlatro.poker.event.GameCreateEvent;
import com.torlatro.poker.event.Score;
import com.torlatro.poker.model.TableRecord;
import com.torlatro.poker.model.TableSummary;
import com.torlatro.poker.ui.BaseUserActionBarActivity;
import com.torlatro.poker.ui.common.ActionBarView;
import com.torlatro.poker.ui.games.adapter.GameTableAdapter;
import com.torlatro.poker.ui.games.adapter.GameTableListener;
import com.torlatro.poker.utils.GameUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ClubTableGameListActivity extends BaseUserActionBarActivity {
    ChatHistory chatSession;
    ActionBarView actionBar;
    TableRecord chatInfo;
    RecyclerView tableList;
    GameTableAdapter adapter;
    List<TableSummary> tables;

    /**
     * Passes chatInfo to the create screen through its intent builder, so a table created there
     * can carry this club's owner id.
     */
    final void openCreateGame() {
        BaseUserActionBarActivity.start3(this,
            GameCreateActivity_.intentBuilder(this).withChat(chatInfo).getIntent(), null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy covers the whole lifetime, so events
        // posted while another screen, such as the create screen, is on top still reach this list.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread. A null event or game is ignored, and the table is
     * appended only when its getSeatedPlayers value equals this club's owner id.
     */
    public void onEventMainThread(GameCreateEvent event) {
        if (event != null && event.getGame() != null) {
            if (event.getGame().getSeatedPlayers() == chatInfo.getOwnerId()) {
                adapter.addItem(event.getGame());
            }
        }
    }

    public void onEventMainThread(Score score) {
        // The score's getFourth value must match the owner id. The table must match on id against
        // getFirst and have a state of 3 or -1.
        if (score.getFourth() == chatInfo.getOwnerId()) {
            // drop the first matching table that has already ended
            for (TableSummary table : adapter.getItems()) {
                if (table.getTableId() == score.getFirst()
                        && (table.getTableState() == 3 || table.getTableState() == -1)) {
                    adapter.removeItem(table);
                    // Only the first match is removed. Returning at once also stops the for-each
                    // from stepping on after the list it walks has changed.
                    return;
                }
            }

        }
    }

    private void enterGame(final TableSummary table) {

        // Only a status of 1 opens the game, passing whether anyone is seated. Any other status
        // shows the game-ended toast.
        PokerApi.getQuickStatus(this, table.getTableId(),
            new Response.Listener<Integer>() {
                @Override
                public void onResponse(Integer status) {
                    if (status == 1) {
                        GameUtils.openGame(ClubTableGameListActivity.this, table.getTableId(), table.getSeatedPlayers() > 0);
                    } else {
                        showToast(R.string.game_end_toast);
                    }
                }
            }, null);
    }

    /**
     * Fetches this club's tables by owner id and replaces the grid through showTables. It needs
     * chatInfo, which readBackName sets before the first onResume.
     */
    private void loadTables() {
        PokerApi.getClubTables(ClubTableGameListActivity.this, chatInfo.getOwnerId(),
            new Response.Listener<List<TableSummary>>() {
                @Override
                public void onResponse(List<TableSummary> response) {
                    showTables(response);
                }
            }, null);

    }

    /**
     * Runs once the views are bound. The placeholder added below is replaced when showTables sets
     * the items a few steps later.
     */
    void readBackName() {
        super.setupActionBarView(actionBar);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        adapter = new GameTableAdapter(this, new GameTableListener() {

            @Override
            public void onItemClick(TableSummary object) {
                // enterGame only starts a Volley request, so finish runs before the status reply
                // arrives. The game or the toast then comes from a finishing activity.
                enterGame(object);
                finish();
            }

            @Override
            public void onAddClick() {
                openCreateGame();
            }
        });
        tableList.setLayoutManager(gridLayoutManager);

        tableList.setAdapter(adapter);

        adapter.addItem(new TableSummary());

        // Must be set here, before loadTables or either event handler reads its owner id.
        chatInfo = chatSession.getChat();

        tables = chatSession.getMessages();
        showTables(tables);

    }

    /**
     * Null becomes an empty list, so the grid still shows the create placeholder. For example,
     * three tables from the server become four items, with the placeholder at index 0. The list
     * passed in is itself modified.
     */
    void showTables(List<TableSummary> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        // the first slot is the placeholder item for creating a game
        data.add(0, new TableSummary());
        adapter.setItems(data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every return, so tables created, joined or ended elsewhere show up.
        loadTables();
    }
}
