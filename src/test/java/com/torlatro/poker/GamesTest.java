/*
 * Runs end-to-end lobby tests under Robolectric. Each test registers a fresh account over the HTTP
 * API, logs in through the UI, and then taps through several flows: creating tables, joining by
 * invite code, club table lists, statistics screens and the game activity. Server state is seeded
 * and checked with StartApp.post, and playedTable records a finished hand so the statistics
 * screens have data. Each new screen is fetched with UserFlows.next after a click, and
 * asynchronous results are waited on with await. The game socket is checked two ways: through
 * GameServer's counters and through the engine log lines that engineCalls counts.
 */
package com.torlatro.poker;

import static com.torlatro.poker.UserFlows.await;
import static com.torlatro.poker.UserFlows.next;
import static com.torlatro.poker.StartApp.post;
import static com.torlatro.poker.UserFlows.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.model.PlayerProfile;
import com.torlatro.poker.model.TableRecord;
import com.torlatro.poker.services.WorkServices_;
import com.torlatro.poker.ui.common.RangeSeekBar;
import com.torlatro.poker.ui.chat.ChatActivity_;
import com.torlatro.poker.ui.games.ClubTableGameListActivity_;
import com.torlatro.poker.ui.games.GameCreateActivity_;
import com.torlatro.poker.ui.stat.ClubCareerActivity_;
import com.torlatro.poker.ui.stat.ClubsStatActivity_;
import com.torlatro.poker.ui.stat.GameEndStatActivity_;
import com.torlatro.poker.ui.stat.GameStatDetailActivity_;
import com.torlatro.poker.ui.stat.OtherPeopleStatActivity_;
import com.torlatro.poker.ui.store.ChipStoreActivity_;
import com.torlatro.poker.ui.user.friends.OtherProfileActivity_;
import com.torlatro.poker.utils.GameLocalHelper;
import com.torlatro.poker.utils.GameUtils;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.cocos2dx.cpp.AppActivity;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.game.GameServer;
import stubs.http.ApiServer;

/** Creating, finding and entering tables, from the lobby against the HTTP and game-socket stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    /**
     * me is the registered user's id, passed as the User-Id of every post call, and email is the
     * account login() types; registered() sets both again for every test.
     */
    private String me, email;
    /**
     * Holds the activity that login lands on; tab() clicks inside it, so tests must log in before
     * calling tab().
     */
    private Activity lobby;

    @Before
    public void registered() throws Exception {
        StartApp.startServers();
        GameServer.start();
        UserPrefs.clearCurrentUser();
        email = UserFlows.unique("gm") + "@example.com";
        me = UserFlows.register(email, UserFlows.unique("Gus"), "abc123").getString("user_id");
    }

    /**
     * Logs in through the UI and then runs the queued work services, so tests that wait on
     * UserPrefs.getTableConfigSession can see the cached table config.
     */
    private void login() {
        lobby = UserFlows.login(StartApp.launch(), email, "abc123");
        runStartedServices();
    }

    /** Runs the work services the app started (the table config among them), as the system would. */
    private static void runStartedServices() {
        Intent intent;
        // Drains every started-service intent; intents for other services are dropped from the
        // queue without being run.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (WorkServices_.class.getName().equals(intent.getComponent().getClassName())) {
                // Calls onHandleIntent directly on the test thread, so the service's work is done
                // before login() returns.
                Robolectric.buildService(WorkServices_.class, intent).create().get().onHandleIntent(intent);
            }
        }
    }

    /**
     * Clicks the tab, lets the lobby settle, then looks up the fragment tagged with the tab id as
     * a string; the returned view is that fragment's root.
     */
    private View tab(int id) {
        lobby.findViewById(id).performClick();
        StartApp.settle(lobby);
        return lobby.getFragmentManager().findFragmentByTag(String.valueOf(id)).getView();
    }

    private JSONObject myInfo() throws Exception {
        return post("User/get_my_info", me).getJSONObject("result");
    }

    /** A table of owner's (in club, or temporary for 0) where the players sat down and played one hand the first one won. */
    private static int playedTable(String owner, int club, String name, String... players) throws Exception {
        // A club id above 0 sends table_source "1" with that club, otherwise "2"; every table gets
        // blinds 1/2, 2 hours and 200 chips.
        JSONObject info = post("Table/create", owner, "table_source", club > 0 ? "1" : "2", "fk_club_id", String.valueOf(club), "table_name", name,
                "table_sb", "1", "table_bb", "2", "table_continue_hour", "2", "table_allow_chips", "200").getJSONObject("result").getJSONObject("info");
        int table = info.getInt("table_id");
        ApiServer.Seat[] seats = new ApiServer.Seat[players.length];
        for (int i = 0; i < players.length; i++) {
            // Each player verifies with the table's code and then quick-starts, which seats them
            // before the hand is recorded.
            post("Table/table_verify", players[i], "table_verify_code", info.getString("table_verify_code"));
            post("Table/quick_start", players[i], "table_id", String.valueOf(table));
            seats[i] = new ApiServer.Seat();
            seats[i].userId = Integer.parseInt(players[i]);
            // Cards differ by seat: seat 0 gets 14 and 27, seat 1 gets 15 and 28. The first player
            // gains 40 and each other player loses 40, which is why later checks expect total
            // gains of "40".
            seats[i].poker1 = 14 + i;
            seats[i].poker2 = 27 + i;
            seats[i].change = i == 0 ? 40 : -40;
            seats[i].round = 4;
        }
        // With no players, no hand is recorded and the table stays unplayed, as the "Waiting"
        // table in quickGameByInviteCode needs.
        if (players.length > 0) {
            ApiServer.addHand(table, new int[] {2, 3, 4, 5, 6}, seats);
        }
        return table;
    }

    private static String someone() throws Exception {
        return UserFlows.register(UserFlows.unique("ot") + "@example.com", UserFlows.unique("Otto"), "abc123").getString("user_id");
    }

    /**
     * Returns the first club in my_club's list; for a freshly registered user that is the club
     * just created.
     */
    private int myClub() throws Exception {
        post("Club/new_club", me, "club_name", "Gus club");
        return post("Club/my_club", me).getJSONArray("result").getJSONObject(0).getInt("club_id");
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** How often the engine stand-in (libcocos2dcpp) recorded the line. */
    private static long engineCalls(String line) {
        try {
            // Counts log lines exactly equal to the given line. Any failure, such as an unset
            // COCOS2DCPP_LOG or a missing file, counts as 0, so waits keep polling instead of
            // throwing.
            return Files.readAllLines(Paths.get(System.getenv("COCOS2DCPP_LOG"))).stream().filter(line::equals).count();
        } catch (Exception e) {
            return 0;
        }
    }

    private static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        // One gesture at x=10: down at y=10, move to y=300, up at y=300, all stamped with the same
        // time. This is a 290 px downward drag.
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}}) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 10, e[1], 0));
        }
    }

    @Test
    public void createTemporaryTableShowItsCodeAndEnterIt() throws Exception {
        login();
        // The create screen reads the config that the work services cached, so the test waits for
        // it first.
        await(() -> UserPrefs.getTableConfigSession() != null);
        int chips = myInfo().getInt("user_chips_num");
        tab(R.id.tab_quick).findViewById(R.id.btnCreatNew).performClick();
        Activity create = next();
        assertTrue(create instanceof GameCreateActivity_);
        type(create, R.id.gameName, "Gus's table");
        RangeSeekBar blinds = (RangeSeekBar) create.findViewById(R.id.blindLevelView);
        blinds.setTumbsScale(4); // 100/200: a buy-in of 20000 and its fee are more than the chips
        create.findViewById(R.id.confirmCreate).performClick();
        // Scale 4 cannot be afforded, so confirming shows the chip_not_enough dialog, and its
        // right button leads to the chip store.
        assertEquals(create.getString(R.string.chip_not_enough), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        assertTrue(next() instanceof ChipStoreActivity_);
        blinds.setTumbsScale(1);
        create.findViewById(R.id.confirmCreate).performClick();
        Activity chat = next();
        assertTrue(chat instanceof ChatActivity_);
        JSONObject table = post("Table/table_list", me).getJSONObject("result").getJSONArray("list").getJSONObject(0);
        assertEquals("Gus's table", table.getString("table_name"));
        // Creating the table took exactly 10 chips from the balance read before it.
        assertEquals(chips - 10, myInfo().getInt("user_chips_num"));
        assertEquals(table.getString("table_verify_code"), text(chat, R.id.inviteCode));

        // Counters and log counts are taken before tapping start, so the checks below count only
        // this game's connection.
        int connections = GameServer.connections(), heartbeats = GameServer.heartbeats();
        // The expected log line carries a packet length of 32 plus the length of
        // GameServer.WELCOME.
        String packet = "processMessagePacket " + (32 + GameServer.WELCOME.length());
        long packets = engineCalls(packet), connects = engineCalls("onSocketConnect"), ends = engineCalls("onSocketDisconnect");
        chat.findViewById(R.id.startButton).performClick();
        Activity game = next();
        assertTrue(game instanceof AppActivity);
        await(() -> GameServer.connections() == connections + 1 && GameServer.heartbeats() > heartbeats);
        await(() -> engineCalls(packet) > packets);
        game.onBackPressed();
        await(() -> engineCalls("onSocketDisconnect") > ends);
        // Exactly one new socket connect was logged for this game.
        assertEquals(connects + 1, engineCalls("onSocketConnect"));
    }

    @Test
    public void theCreateScreenOpenedBeforeTheTableConfigIsCachedFetchesItAndCreates() throws Exception {
        lobby = UserFlows.login(StartApp.launch(), email, "abc123"); // the work services that cache it don't run
        tab(R.id.tab_quick).findViewById(R.id.btnCreatNew).performClick();
        Activity create = next();
        await(() -> text(create, R.id.chips_value).length() > 0); // its own fetch filled the form
        type(create, R.id.gameName, "Early table");
        create.findViewById(R.id.confirmCreate).performClick();
        assertTrue(next() instanceof ChatActivity_);
    }

    @Test
    public void quickGameByInviteCodeOpensTheChatOrTheGame() throws Exception {
        login();
        String other = someone();
        // "Waiting" has nobody seated, while "Running" seats the other user and has a hand played.
        playedTable(other, 0, "Waiting");
        playedTable(other, 0, "Running", other);
        // The loop takes index 1 as the waiting table (expecting the chat) and index 0 as the
        // running one (expecting the game), so it relies on the list putting the newer table
        // first.
        JSONArray codes = post("Table/table_list", other).getJSONObject("result").getJSONArray("list");
        ListView games = (ListView) tab(R.id.tab_games).findViewById(R.id.listView);
        assertEquals(View.GONE, games.getVisibility()); // no games yet
        View quick = tab(R.id.tab_quick);
        for (int i = 1; i >= 0; i--) {
            ((TextView) quick.findViewById(R.id.inviteCode)).setText(codes.getJSONObject(i).getString("table_verify_code"));
            quick.findViewById(R.id.btnConfirm).performClick();
            Activity next = next();
            assertTrue(i == 1 ? next instanceof ChatActivity_ : next instanceof AppActivity);
            // Going back leaves the lobby ready for the next invite code.
            next.onBackPressed();
        }
        tab(R.id.tab_games); // lists both, the running one with its time left
        assertEquals(View.VISIBLE, games.getVisibility());
        assertEquals(2, games.getAdapter().getCount());
        // Matches texts such as "2h left" or "1.5h left".
        assertTrue(StartApp.texts(lobby).toString(), StartApp.texts(lobby).stream().anyMatch(t -> t.matches("[\\d.]+h left")));
    }

    @Test
    public void clubTablesListEntersATableAndCreatesOne() throws Exception {
        login();
        await(() -> UserPrefs.getTableConfigSession() != null);
        int club = myClub();
        playedTable(me, club, "Club game", me);
        PlayerProfile profile = new PlayerProfile();
        // The profile carries the club id as status and the club name as remark, and
        // TableRecord.fromPlayer turns it into the chat target for that club.
        profile.setStatus(club);
        profile.setRemark("Gus club");
        ChatActivity_.intentBuilder(lobby).setChat(TableRecord.fromPlayer(profile)).start();
        Activity chat = next();
        chat.findViewById(R.id.gameBtn).performClick();
        Activity list = next();
        assertTrue(list instanceof ClubTableGameListActivity_);
        RecyclerView tiles = (RecyclerView) list.findViewById(R.id.tableList);
        // Two tiles: position 0, whose click opens the create screen, and the table played above.
        await(() -> tiles.getAdapter().getItemCount() == 2);
        // Settling lets the RecyclerView lay out its items, so findViewHolderForAdapterPosition
        // finds the holder.
        StartApp.settle(list);
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity create = next();
        type(create, R.id.gameName, "Second game");
        create.findViewById(R.id.confirmCreate).performClick();
        Activity game = next();
        assertTrue(game instanceof AppActivity);
        game.onBackPressed();
        // The server now has the played table plus the new one, and the open list shows a third
        // tile once it reloads.
        assertEquals(2, post("Table/club_table", me, "club_id", String.valueOf(club)).getJSONObject("result").getJSONArray("list").length());
        await(() -> tiles.getAdapter().getItemCount() == 3);

        StartApp.settle(list);
        tiles.findViewHolderForAdapterPosition(2).itemView.performClick(); // the table just created runs
        game = next();
        assertTrue(game instanceof AppActivity);
        game.onBackPressed();
    }

    @Test
    public void myStatisticsCareerTableDetailAndAnotherPlayersStatistics() throws Exception {
        login();
        String other = someone();
        // The user takes seat 0 and so gains 40, while the other player loses 40.
        playedTable(me, 0, "Stat table", me, other);
        View stats = tab(R.id.tab_statistics);
        await(() -> "1".contentEquals(((TextView) stats.findViewById(R.id.tv_playedGames)).getText()));
        stats.findViewById(R.id.fl_goCareer).performClick();
        ListView rows = ((PullToRefreshListView) stats.findViewById(R.id.rlv_tables)).getRefreshableView();
        // the pull frame, the totals header and the one table
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
        assertEquals(lobby.getString(R.string.total_gains, "40"), ((TextView) stats.findViewById(R.id.tv_totals)).getText().toString());

        // Position 2 is the table row, after the pull frame (0) and the totals header (1).
        rows.performItemClick(null, 2, 0);
        Activity detail = next();
        assertTrue(detail instanceof GameStatDetailActivity_);
        LinearLayout members = (LinearLayout) detail.findViewById(R.id.ll_members);
        // One member row per seated player: two here.
        await(() -> members.getChildCount() == 2);
        // "2 h" comes from table_continue_hour "2" in playedTable.
        assertTrue(StartApp.texts(detail).toString(), StartApp.texts(detail).contains(detail.getString(R.string.game_stat_total_Duration, "2 h")));
        UserFlows.menu(detail, R.id.share);
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_facebook) != null);

        // Opens the profile of the player in the second member row.
        members.getChildAt(1).findViewById(R.id.iv_Avatar).performClick();
        Activity profile = next();
        assertTrue(profile instanceof OtherProfileActivity_);
        profile.findViewById(R.id.lv_statistics).performClick();
        Activity others = next();
        assertTrue(others instanceof OtherPeopleStatActivity_);
        await(() -> "1".equals(text(others, R.id.tv_playedGames)));
    }

    @Test
    public void clubStatisticsAndClubCareerKeepTheirTotalOnRefresh() throws Exception {
        login();
        int club = myClub();
        playedTable(me, club, "Club game", me);
        tab(R.id.tab_statistics).findViewById(R.id.tv_seeClubData).performClick();
        Activity clubs = next();
        assertTrue(clubs instanceof ClubsStatActivity_);
        // Waits until both the club name and its played-game count have loaded.
        await(() -> "Gus club".equals(text(clubs, R.id.tv_name)) && "1".equals(text(clubs, R.id.tv_playedGames)));
        clubs.findViewById(R.id.fl_goCareer).performClick();
        Activity career = next();
        assertTrue(career instanceof ClubCareerActivity_);
        PullToRefreshListView list = (PullToRefreshListView) career.findViewById(R.id.rlv_tables);
        await(() -> list.getRefreshableView().getAdapter() != null && list.getRefreshableView().getAdapter().getCount() == 3);
        String total = career.getString(R.string.total_gains, "40");
        assertEquals(total, text(career, R.id.tv_totals));
        // Some row text must end with the table kind and the name given in playedTable.
        assertTrue(StartApp.texts(career).toString(), StartApp.texts(career).stream().anyMatch(t -> t.endsWith(" Club table Club game")));

        pullDown(list);
        // The drag must put the list into refreshing; the total is checked again after the refresh
        // ends, to show it was kept.
        assertTrue(list.isRefreshing());
        await(() -> !list.isRefreshing());
        assertEquals(total, text(career, R.id.tv_totals));
    }

    @Test
    public void theEngineEndsTheGameWithItsStatistics() throws Exception {
        login();
        int table = playedTable(me, 0, "Short game", me, someone());
        // Opens the game activity directly, without the lobby flow.
        GameUtils.openGame(lobby, table, false);
        Activity game = next();
        assertTrue(game instanceof AppActivity);
        // Calls the end-of-game hook as the engine would, which must start the end statistics
        // screen.
        GameLocalHelper.gameEnd(1);
        Activity end = next();
        assertTrue(end instanceof GameEndStatActivity_);
        LinearLayout members = (LinearLayout) end.findViewById(R.id.ll_members);
        await(() -> members.getChildCount() == 2);
        // The user won seat 0's hand, so the change shown is 40.
        assertEquals("40", text(end, R.id.tv_change_chips));
        end.findViewById(R.id.close).performClick();
        assertTrue(end.isFinishing());
    }

    @Test
    public void aVipSeesTheVipPartOfTheirStatistics() throws Exception {
        login();
        UserFlows.buyDiamonds(0); // 100
        // Buys goods item 11 for the 100 diamonds just bought.
        post("Goods/second_goods_buy", me, "second_goods_id", "11", "goods_num", "1", "price", "100", "order_total", "100");
        // Clears the stored user and logs in again, so the lobby loads the account after the
        // purchase.
        UserPrefs.clearCurrentUser();
        login();
        View stats = tab(R.id.tab_statistics);
        assertEquals(View.VISIBLE, stats.findViewById(R.id.ll_vipStat).getVisibility());
        assertEquals(View.GONE, stats.findViewById(R.id.tv_upgradeVip).getVisibility());
    }
}
