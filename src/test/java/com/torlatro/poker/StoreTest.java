/*
 * Exercises the store screens end to end under Robolectric, with a fresh account registered and
 * logged in per test through openStore. Diamonds come only from Google Play purchases, which are
 * made to succeed by switching PlayAccount.setPaid on inside try/finally, so later clicks go
 * unpaid again. The server's balance is read back through User/get_my_info so the screens and the
 * server can be compared. Tests cover spending diamonds on chips and cards, a refused unpaid
 * purchase, the Thai recharge channel list, and a purchase answered after its screen was
 * destroyed.
 */
package com.torlatro.poker;

import static com.torlatro.poker.UserFlows.await;
import static com.torlatro.poker.UserFlows.awaitMessage;
import static com.torlatro.poker.UserFlows.next;
import static com.torlatro.poker.UserFlows.tapDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.google_pay.PlayAccount;
import com.torlatro.poker.ui.store.ChipStoreActivity_;
import com.torlatro.poker.ui.store.RechargeActivity_;
import com.torlatro.poker.ui.store.TailandRechargeActivity_;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The chip store, Google Play recharge and the Thai recharge screen against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /**
     * Server user id of the account openStore registered; serverDiamonds and imOnline use it.
     */
    private String me;
    /**
     * Lobby of that account, kept so a test can read the profile tab after the store changes it.
     */
    private Activity lobby;

    /**
     * Forgets the user a test before kept in memory, registers and logs in a new account (no
     * diamonds, 20000 chips), buys the diamonds of Play SKU row sku unless it is -1, and opens the
     * store from the profile tab.
     */
    private Activity openStore(int sku) throws Exception {
        StartApp.startServers();
        // Clearing first makes launch show the login screen instead of a user an earlier test
        // stored.
        UserPrefs.clearCurrentUser();
        // unique appends System.nanoTime, so every call registers a fresh email with an empty
        // diamond balance.
        String email = UserFlows.unique("st") + "@example.com";
        me = UserFlows.register(email, UserFlows.unique("Sam"), "abc123").getString("user_id");
        lobby = UserFlows.login(StartApp.launch(), email, "abc123");
        // Passing -1 skips the purchase and the account keeps zero diamonds.
        if (sku >= 0) {
            UserFlows.buyDiamonds(sku);
        }
        Activity store = UserFlows.fromProfile(lobby, R.id.lv_chips);
        assertTrue(store instanceof ChipStoreActivity_);
        return store;
    }

    private int serverDiamonds() throws Exception {
        // Reads the balance straight from the server, independent of what any screen shows.
        return StartApp.post("User/get_my_info", me).getJSONObject("result").getInt("user_diamond_num");
    }

    @Test
    public void buysChipsAndCardsWithBoughtDiamondsAndRefusesShortfall() throws Exception {
        Activity store = openStore(1); // 550 diamonds
        TextView diamonds = (TextView) store.findViewById(R.id.tv_diamonds);
        TextView chips = (TextView) store.findViewById(R.id.tv_chips);
        TextView card = (TextView) store.findViewById(R.id.tv_expried);
        ViewGroup chipRows = (ViewGroup) store.findViewById(R.id.ll_chips);
        ViewGroup cardRows = (ViewGroup) store.findViewById(R.id.ll_cards);
        // The rows fill asynchronously; waiting for three chip rows and two card rows keeps the
        // clicks below from hitting empty containers.
        await(() -> chipRows.getChildCount() == 3 && cardRows.getChildCount() == 2);
        assertEquals("550", diamonds.getText().toString());
        assertEquals(store.getString(R.string.blueCard), card.getText().toString());

        // The first chip pack costs 10 diamonds and adds 10000 chips: 550 - 10 = 540 diamonds, and
        // 20000 + 10000 = 30000 chips.
        chipRows.getChildAt(0).performClick();
        tapDialog(R.id.tv_right);
        await(() -> "540".contentEquals(diamonds.getText()));
        assertEquals("30000", chips.getText().toString());

        cardRows.getChildAt(1).performClick(); // the Gold card, VIP level 2
        tapDialog(R.id.tv_right);
        // The Gold card costs 300 diamonds: 540 - 300 = 240.
        await(() -> "240".contentEquals(diamonds.getText()));
        assertNotEquals(store.getString(R.string.blueCard), card.getText().toString());
        TextView vip = (TextView) lobby.getFragmentManager().findFragmentByTag(String.valueOf(R.id.tab_profile)).getView().findViewById(R.id.tv_vip);
        await(() -> card.getText().toString().equals(vip.getText().toString())); // the profile tab reads the golden card too

        // A second Gold card needs 300 diamonds with only 240 left, so the store must refuse and
        // the server balance must stay at 240.
        cardRows.getChildAt(1).performClick();
        tapDialog(R.id.tv_right);
        awaitMessage(store, R.string.not_enough_diamonds);
        assertEquals(240, serverDiamonds());
    }

    @Test
    public void googlePlayPurchaseIsRefusedUnpaidAndReportedWhenOwned() throws Exception {
        Activity store = openStore(-1);
        // Signs this user in to IM so the payment message can reach the store that stays open
        // underneath.
        UserFlows.imOnline(Integer.parseInt(me));
        store.findViewById(R.id.goDiamondsStore).performClick();
        Activity recharge = next();
        assertTrue(recharge instanceof RechargeActivity_);
        ListView skus = (ListView) recharge.findViewById(R.id.lv_diamonds);
        await(() -> skus.getAdapter().getCount() == 3);

        // PlayAccount is not paid at this point, so this purchase must end cancelled and credit
        // nothing.
        skus.performItemClick(null, 0, 0);
        awaitMessage(recharge, R.string.error_shopping_canceled);
        assertEquals(0, serverDiamonds());

        // The finally block resets the flag even if the assertion fails, so later purchases in the
        // run stay unpaid.
        PlayAccount.setPaid(true);
        try {
            skus.performItemClick(null, 0, 0);
            awaitMessage(recharge, R.string.buy_coins_success);
        } finally {
            PlayAccount.setPaid(false);
        }
        // Row 0 credits 100 diamonds.
        assertEquals(100, serverDiamonds());

        recharge.finish(); // the IM's payment message (type 16) refreshes the store left open underneath
        TextView diamonds = (TextView) store.findViewById(R.id.tv_diamonds);
        // The store showed 0 before the purchase; reaching 100 without reopening shows it
        // refreshed in place.
        await(() -> "100".contentEquals(diamonds.getText()));
        ViewGroup chipRows = (ViewGroup) store.findViewById(R.id.ll_chips);
        await(() -> chipRows.getChildCount() == 3);
        chipRows.getChildAt(0).performClick();
        tapDialog(R.id.tv_right);
        // 100 - 10 = 90, the same chip-row price as in the first test.
        await(() -> "90".contentEquals(diamonds.getText()));
    }

    @Test
    public void thaiRechargeListsChannelsAndACashCardEndsUnpaid() throws Exception {
        Activity store = openStore(-1);
        TailandRechargeActivity_.fromContext(store).start();
        Activity thai = next();
        // The root view turns visible once the channel list has loaded, so the container counts
        // below are final.
        await(() -> thai.findViewById(R.id.rootView).getVisibility() == android.view.View.VISIBLE);
        assertEquals(3, ((ViewGroup) thai.findViewById(R.id.fl_googlePayContainer)).getChildCount());
        assertEquals(1, ((ViewGroup) thai.findViewById(R.id.fl_smsPayContainer)).getChildCount());
        assertEquals("12Call cash card", ((TextView) thai.findViewById(R.id.v_12call).findViewById(R.id.tv_desc)).getText().toString());

        // Nothing pays for the cash card here, so the purchase must end with the cancelled
        // message.
        thai.findViewById(R.id.v_12call).performClick();
        awaitMessage(thai, R.string.error_shopping_canceled);
    }

    @Test
    public void anAnswerAfterTheScreenClosedIsDroppedAndTheRetryShowsOneSuccess() throws Exception {
        openStore(-1);
        // Built directly rather than from the store, so it can be destroyed while its purchase is
        // still being answered.
        ActivityController<RechargeActivity_> first = Robolectric.buildActivity(RechargeActivity_.class).setup();
        ListView skus = (ListView) first.get().findViewById(R.id.lv_diamonds);
        await(() -> skus.getAdapter().getCount() == 3);
        PlayAccount.setPaid(true);
        try {
            skus.performItemClick(null, 0, 0);
            // Runs the click's work on the main looper once; the loop below sleeps without idling,
            // so the server credit must happen without more main-thread work.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            PlayAccount.setPaid(false);
        }
        // Polls the server every 20 ms for up to 10 s until the 100-diamond credit shows.
        long end = System.currentTimeMillis() + 10000;
        while (serverDiamonds() != 100) {
            assertTrue("not reported", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        // The first screen is destroyed after the server was credited, so its pending answer
        // arrives for a closed screen and must be dropped.
        first.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // A new recharge screen must show the success for the already reported purchase.
        Activity again = Robolectric.buildActivity(RechargeActivity_.class).setup().get();
        awaitMessage(again, R.string.buy_coins_success);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        String done = again.getString(R.string.buy_coins_success);
        // Counts showing dialogs whose message is the success text; exactly 1 shows the dropped
        // answer produced no second dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.tv_message) != null
                && done.contentEquals(((TextView) d.findViewById(R.id.tv_message)).getText())).count());
        // Still 100: the retry did not credit the same purchase twice.
        assertEquals(100, serverDiamonds());
    }
}
