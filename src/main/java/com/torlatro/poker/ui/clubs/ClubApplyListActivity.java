/*
 * Shows the pending join applications for one club and lets the user approve or reject each one.
 * Setup in readBackName clears the club's mute flag and its notification, wires the adapter's
 * accept and reject callbacks to approveApply and rejectApply, and loads the list for clubId, so
 * clubId must be set before setup runs. A server reply to a decision patches the matching entry in
 * place instead of reloading. A ClubApplyNotice from the event bus triggers a full reload.
 */
package com.torlatro.poker.ui.clubs;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Response;
import com.torlatro.poker.api.ClubApi;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.event.ClubApplyNotice;
import com.torlatro.poker.event.Counter;
import com.torlatro.poker.model.PlayerEntry;
import com.torlatro.poker.ui.BaseUserActionBarActivity;
import com.torlatro.poker.ui.clubs.adapter.ClubApplyAdapter;
import com.torlatro.poker.ui.clubs.adapter.ClubApplyListener;
import com.torlatro.poker.ui.clubs.view.ClubApplyItemView;
import com.torlatro.poker.ui.common.ActionBarView;
import com.torlatro.poker.utils.NotificationUtils;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 俱乐部申请列表界面
 *
 */
public class ClubApplyListActivity extends BaseUserActionBarActivity {

    ListView listView;

    ActionBarView actionBar;

    /**
     * Club whose applications are shown; readBackName, loadApplies and onDestroy all read it.
     */
    int clubId;

    ClubApplyAdapter adapter;

    /**
     * Finds the first adapter entry whose seat equals playerId, stores status in its count and
     * redraws; if no entry matches, nothing changes. For example, approving player 42 sets that
     * entry's count to 1.
     */
    private void updateApplyStatus(int playerId, int status) {

        List<PlayerEntry> list = adapter.getItems();
        for (PlayerEntry playerEntry : list) {
            if (playerEntry.getSeat() == playerId) {
                playerEntry.setCount(status);
                adapter.notifyDataSetChanged();
                break;
            }
        }

    }

    /**
     * 通过申请
     *
     * @param playerId
     */
    final void approveApply(final int playerId) {
        // Sends decision code 1. The row changes and a Counter event is posted only after the
        // server answers.
        ClubApi.dealClubApply(ClubApplyListActivity.this, 1, playerId,
                new Response.Listener<Void>() {

                    @Override
                    public void onResponse(Void response) {
                        updateApplyStatus(playerId, 1);
                        EventBus.getDefault().post(new Counter());
                    }
                }, null);
    }

    /**
     * 拒绝申请
     *
     * @param playerId
     */
    final void rejectApply(final int playerId) {

        // Sends decision code 2; unlike approval, no Counter event is posted.
        ClubApi.dealClubApply(ClubApplyListActivity.this, 2, playerId,
                new Response.Listener<Void>() {

                    @Override
                    public void onResponse(Void response) {
                        updateApplyStatus(playerId, 2);
                    }
                }, null);
    }

    /**
     * Replaces the adapter's whole item list with the server's reply for clubId.
     */
    private void loadApplies() {
        ClubApi.getClubApplyList(
                ClubApplyListActivity.this, clubId,
                new Response.Listener<List<PlayerEntry>>() {
                    @Override
                    public void onResponse(List<PlayerEntry> list) {
                        adapter.setItems(list);
                    }
                }, null);
    }

    /**
     * Runs once the views are bound. The adapter must exist before loadApplies, because the reply
     * is written into it.
     */
    void readBackName() {
        setupActionBarView(actionBar);
        UserPrefs.setClubMute(clubId, false);
        NotificationUtils.cancelGroupNotice(clubId);

        adapter = new ClubApplyAdapter(this);
        adapter.setListener(new ClubApplyListener() {

            @Override
            public void onReject(int playerId) {
                ClubApplyListActivity.this.rejectApply(playerId);
            }

            @Override
            public void onAccept(int playerId) {
                ClubApplyListActivity.this.approveApply(playerId);
            }
        });

        listView.setAdapter(adapter);
        loadApplies();

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View view, int postition,
                    long arg3) {

                if (view instanceof ClubApplyItemView) {
                    PlayerEntry playerEntry = (PlayerEntry) view.getTag();

                }
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with priority 3, so this subscriber gets events ahead of lower-priority
        // subscribers of the same event type.
        EventBus.getDefault().register(this, 3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // Clears the club's mute flag again on exit, matching the call made during setup.
        UserPrefs.setClubMute(clubId, false);

    }

    /**
     * EventBus delivers this on the main thread because of the method name. A non-null notice is
     * marked read and the list is reloaded.
     */
    public void onEventMainThread(ClubApplyNotice notice) {

        if (null != notice) {
            notice.setRead(true);
            loadApplies();
        }

    }
}
