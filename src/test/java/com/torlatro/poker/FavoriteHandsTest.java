/*
 * Seeds one favourited hand through the API, then drives the favourites list and its detail
 * screen: renaming, unfavouring, favouring again and sharing. The hands list stays open underneath
 * the detail screen, so its row count shows each toggle landing.
 */
package com.torlatro.poker;

import static com.torlatro.poker.UserFlows.await;
import static com.torlatro.poker.UserFlows.menu;
import static com.torlatro.poker.UserFlows.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.ui.user.favorites.FavoriteHandDetailActivity_;
import com.torlatro.poker.ui.user.favorites.FavoriteHandsActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.http.ApiServer;

/** Favourite hands: the list, the detail with rename, un-/re-favouring and sharing. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteHandsTest {

    @Test
    public void listDetailRenameToggleAndShare() throws Exception {
        StartApp.startServers();
        // This class has no @After, so any user cached by an earlier test is cleared before
        // logging in.
        UserPrefs.clearCurrentUser();
        String email = UserFlows.unique("fh") + "@example.com";
        String me = UserFlows.register(email, UserFlows.unique("Fay"), "abc123").getString("user_id");
        // The table id is read from result.info of the create reply.
        int table = StartApp.post("Table/create", me, "table_name", "Fay's table", "table_sb", "1", "table_bb", "2",
                "table_continue_hour", "2", "table_allow_chips", "200").getJSONObject("result").getJSONObject("info").getInt("table_id");
        // The seat's fields are fixed test values; ApiServer.addHand stores a hand for the table
        // from the int array and this one seat and returns its id, which is then favourited as
        // "Big pair".
        ApiServer.Seat seat = new ApiServer.Seat();
        seat.userId = Integer.parseInt(me);
        seat.poker1 = 14;
        seat.poker2 = 27;
        seat.change = 40;
        seat.round = 4;
        int hand = ApiServer.addHand(table, new int[] {2, 3, 4, 5, 6}, seat);
        StartApp.post("Hand/collection_add", me, "fk_hand_id", String.valueOf(hand), "fk_table_id", String.valueOf(table),
                "collection_name", "Big pair");

        Activity lobby = UserFlows.login(StartApp.launch(), email, "abc123");
        Activity hands = UserFlows.fromProfile(lobby, R.id.lv_favoriteHands);
        assertTrue(hands instanceof FavoriteHandsActivity_);
        ListView rows = (ListView) hands.findViewById(R.id.lv_hands);
        // The list loads asynchronously; exactly one row means the single favourite has arrived.
        await(() -> rows.getAdapter().getCount() == 1);

        // Clicks row 0 by position alone, without building a view for it.
        rows.performItemClick(null, 0, 0);
        Activity detail = next();
        assertTrue(detail instanceof FavoriteHandDetailActivity_);
        ListView records = (ListView) detail.findViewById(R.id.lv_handRecords);
        await(() -> records.getAdapter().getCount() == 1);
        TextView name = (TextView) detail.findViewById(R.id.tv_name);
        assertEquals("Big pair", name.getText().toString());

        name.performClick();
        UserFlows.nameDialog("Aces up");
        // The name view takes the new name only after the rename dialog's answer has been handled.
        await(() -> "Aces up".contentEquals(name.getText()));

        android.view.MenuItem toggle = shadowOf(detail).getOptionsMenu().findItem(R.id.toggleFavorite);
        assertEquals(detail.getString(R.string.unfavorite), toggle.getTitle().toString()); // it opens on a favourite
        menu(detail, R.id.toggleFavorite);
        // Unfavouring removes the row from the list screen that is still open underneath.
        await(() -> rows.getAdapter().getCount() == 0);
        assertEquals(detail.getString(R.string.favorite), toggle.getTitle().toString());
        menu(detail, R.id.toggleFavorite);
        await(() -> rows.getAdapter().getCount() == 1);
        // After favouring again, the server holds exactly one favourite, not a second copy.
        assertEquals(1, StartApp.post("Hand/collection", me).getJSONObject("result").getJSONArray("list").length());

        menu(detail, R.id.share);
        // Sharing opens a dialog, which must be showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
