/*
 * Drives the friends screens under Robolectric from the lobby's Profile tab, after loggedIn has
 * registered and logged in a fresh user. Other users and friendships are seeded through
 * StartApp.post, and user() also saves each new user's friend_setting. In
 * findAndAddDirectlyOrWithRemark, a user saved with 1 is added at once, while one saved with 0
 * needs a confirmed request with a remark. The friend list wraps a ContactAdapter behind a header
 * row, and its positions and index keys are checked against the rows actually shown.
 */
package com.torlatro.poker;

import static com.torlatro.poker.UserFlows.await;
import static com.torlatro.poker.UserFlows.menu;
import static com.torlatro.poker.UserFlows.next;
import static com.torlatro.poker.UserFlows.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.lanmenex.devkit.view.AlphabetScrollBar;
import com.torlatro.poker.model.ContactItem;
import com.torlatro.poker.model.ImageInfo;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.ui.user.friends.FindFriendActivity_;
import com.torlatro.poker.ui.user.friends.FriendRequestListActivity_;
import com.torlatro.poker.ui.user.friends.FriendVerificationActivity_;
import com.torlatro.poker.ui.user.friends.FriendsActivity_;
import com.torlatro.poker.ui.user.friends.InviteByEmailActivity_;
import com.torlatro.poker.ui.user.friends.OtherProfileActivity_;
import com.torlatro.poker.ui.user.friends2.ContactAdapter;
import com.torlatro.poker.utils.GameUtils;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;


/** The friends screens, from the lobby's Profile tab, against the HTTP and IM stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class FriendsScreensTest {

    /**
     * me is the user's id as a string; myName is the nickname the default friend request must
     * contain.
     */
    private String me, myName;
    /**
     * The lobby stays open, so friend list screens opened from it can be read after other screens
     * finish.
     */
    private Activity lobby;

    @Before
    public void loggedIn() throws Exception {
        StartApp.startServers();
        // No @After clears the cached user here, so it is cleared before each login.
        UserPrefs.clearCurrentUser();
        String email = UserFlows.unique("fr") + "@example.com";
        myName = UserFlows.unique("Ann");
        me = UserFlows.register(email, myName, "abc123").getString("user_id");
        lobby = UserFlows.login(StartApp.launch(), email, "abc123");
    }

    private Activity friends() {
        // The lv_friends entry on Profile must open FriendsActivity_.
        Activity friends = UserFlows.fromProfile(lobby, R.id.lv_friends);
        assertTrue(friends instanceof FriendsActivity_);
        return friends;
    }

    private static ListView list(Activity screen, int id) {
        // Unlike the club tests' helper, this one handles only pull-to-refresh wrappers; a plain
        // ListView id fails the cast.
        return (ListView) ((PullToRefreshAdapterViewBase<?>) screen.findViewById(id)).getRefreshableView();
    }

    /** The friend list's rows, its index adapter behind the header row. */
    private static ContactAdapter contacts(Activity friends) {
        // The friends list has a header row, so its adapter is a HeaderViewListAdapter, and the
        // ContactAdapter is the one it wraps.
        return (ContactAdapter) ((HeaderViewListAdapter) list(friends, R.id.phlv_friends).getAdapter()).getWrappedAdapter();
    }

    private static int position(Adapter adapter, String name) {
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Only ContactItem entries count, so index header items in the adapter are skipped.
            if (item instanceof ContactItem && name.equals(((ContactItem) item).getName())) {
                return i;
            }
        }
        return -1;
    }

    private static void popup(int item) {
        // Acts on the most recently shown popup, so the menu action that opens it must run first.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        popup.getMenu().performIdentifierAction(item, 0);
    }

    private JSONObject user(String nick, int friendSetting) throws Exception {
        JSONObject u = UserFlows.register(UserFlows.unique("u") + "@example.com", nick, "abc123");
        // The setting is saved with the new user's own id, so it governs how others can add that
        // user.
        StartApp.post("User/save_setting", u.getString("user_id"), "friend_setting", String.valueOf(friendSetting));
        return u;
    }

    @Test
    public void findAndAddDirectlyOrWithRemark() throws Exception {
        String bob = UserFlows.unique("Bob"), cid = UserFlows.unique("Cid");
        // Al is already a friend before Bob, so the list has rows ahead of B when the index bar is
        // tested below.
        StartApp.post("Friend/add_friend", me, "friend_user_id", user(UserFlows.unique("Al"), 1).getString("user_id"));
        user(bob, 1);
        String cidId = user(cid, 0).getString("user_id");
        Activity friends = friends();
        menu(friends, R.id.add);
        popup(R.id.find_by_name);
        Activity find = next();
        assertTrue(find instanceof FindFriendActivity_);

        type(find, R.id.et_search, bob);
        find.findViewById(R.id.v_search).performClick();
        ListView found = (ListView) find.findViewById(R.id.lv_friends);
        // Searching Bob's unique name yields exactly one row.
        await(() -> found.getAdapter().getCount() == 1);
        Button add = (Button) found.getAdapter().getView(0, null, found).findViewById(R.id.btn_action);
        add.performClick();
        // A fresh row view is built on each poll, because the button's text changes only in the
        // adapter's data.
        await(() -> find.getString(R.string.added).contentEquals(
                ((Button) found.getAdapter().getView(0, null, found).findViewById(R.id.btn_action)).getText()));
        // The friend list reloads on the add and indexes the new friend under its letter.
        await(() -> position(contacts(friends), bob) >= 0);
        // The new friend must create the letter B in the index keys.
        assertTrue(Arrays.asList(contacts(friends).getKeys()).contains("B"));
        // B's header row sits just before Bob, its first friend; for example Bob at position 3
        // puts B's key index at 2.
        assertEquals(position(contacts(friends), bob) - 1, contacts(friends).getKeyIndex("B"));
        // Touching B on the index bar goes to B's header, which stands behind the list's own header
        // rows; out of touch mode the selection passes that header on to B's first friend, not Al.
        AlphabetScrollBar bar = (AlphabetScrollBar) friends.findViewById(R.id.asb_list);
        String[] keys = contacts(friends).getKeys();
        // The touch lands in the middle of B's slot on the bar; with keys A and B on a 200-pixel
        // bar, B has index 1 and y is (1 + 0.5) * 200 / 2 = 150.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1,
                (Arrays.asList(keys).indexOf("B") + 0.5f) * bar.getHeight() / keys.length, 0));
        ListView rows = list(friends, R.id.phlv_friends);
        // The expected selection is the list's header count plus Bob's adapter position, which is
        // his row and not B's header.
        assertEquals(rows.getHeaderViewsCount() + position(contacts(friends), bob), rows.getSelectedItemPosition());

        type(find, R.id.et_search, cid);
        find.findViewById(R.id.v_search).performClick();
        // The same find screen is reused, so the test also checks the name, because Bob's old
        // result could still be showing.
        await(() -> found.getAdapter().getCount() == 1 && cid.equals(((ContactItem) found.getAdapter().getItem(0)).getName()));
        found.getAdapter().getView(0, null, found).findViewById(R.id.btn_action).performClick();
        // Cid takes requests only, so the add first asks for confirmation and then opens the
        // verification screen.
        UserFlows.tapDialog(R.id.tv_right);
        Activity verify = next();
        assertTrue(verify instanceof FriendVerificationActivity_);
        String remark = ((TextView) verify.findViewById(R.id.et_request)).getText().toString();
        // The default request text contains this user's nickname.
        assertTrue(remark.contains(myName));
        menu(verify, R.id.send);
        await(verify::isFinishing);
        // Cid's first and only request must carry exactly the remark shown on the verification
        // screen.
        JSONObject apply = StartApp.post("Friend/apply_list", cidId).getJSONObject("result").getJSONArray("list").getJSONObject(0);
        assertEquals(remark, apply.getString("apply_remark"));
    }

    @Test
    public void requestShowsOnTheBadgeAndIsAccepted() throws Exception {
        String dan = UserFlows.unique("Dan");
        String danId = user(dan, 0).getString("user_id");
        Activity friends = friends();
        // The user goes online on IM before the request is sent, so the push that updates the
        // badge can arrive.
        UserFlows.imOnline(Integer.parseInt(me));
        StartApp.post("Friend/add_friend_apply", danId, "friend_user_id", me, "remark", "hi");
        // Row 0 of the header-wrapped adapter is the header view that holds the request badge.
        View header = list(friends, R.id.phlv_friends).getAdapter().getView(0, null, null);
        TextView badge = (TextView) header.findViewById(R.id.tips_friend);
        // The badge must show 1 and be visible once the single request has arrived.
        await(() -> "1".contentEquals(badge.getText()) && badge.getVisibility() == View.VISIBLE);

        header.performClick();
        Activity requests = next();
        assertTrue(requests instanceof FriendRequestListActivity_);
        ListView rows = list(requests, R.id.lv_friends);
        // The first request sits just after the list's header views, and the test waits until the
        // item there is an ImageInfo.
        int row = rows.getHeaderViewsCount();
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItem(row) instanceof ImageInfo);
        rows.getAdapter().getView(row, null, rows).findViewById(R.id.btn_action).performClick();
        await(() -> requests.getString(R.string.accepted).contentEquals(
                ((Button) rows.getAdapter().getView(row, null, rows).findViewById(R.id.btn_action)).getText()));
        // Accepting the request makes Dan appear in the friends list that is still open.
        await(() -> position(contacts(friends), dan) >= 0);
    }

    @Test
    public void friendProfileOpensChatAndStatsAndRemoves() throws Exception {
        String eve = UserFlows.unique("Eve");
        String eveId = user(eve, 1).getString("user_id");
        StartApp.post("Friend/add_friend", me, "friend_user_id", eveId);
        Activity friends = friends();
        ListView rows = list(friends, R.id.phlv_friends);
        await(() -> position(rows.getAdapter(), eve) >= 0);
        // The row is clicked by its position alone, passing no view.
        rows.performItemClick(null, position(rows.getAdapter(), eve), 0);
        Activity profile = next();
        assertTrue(profile instanceof OtherProfileActivity_);
        TextView action = (TextView) profile.findViewById(R.id.tv_action);
        // For an existing friend the action label reads chat, and it changes to add friend after
        // the deletion below.
        await(() -> profile.getString(R.string.lbl_chat).contentEquals(action.getText()));
        assertEquals(eve, ((TextView) profile.findViewById(R.id.tv_name)).getText().toString());

        profile.findViewById(R.id.lv_statistics).performClick();
        // started() consumes the next started activity, so the checks must follow the order of the
        // clicks: statistics first, then chat.
        assertTrue(started().endsWith("OtherPeopleStatActivity_"));
        action.performClick();
        assertTrue(started().endsWith("ChatActivity_"));

        menu(profile, R.id.delete);
        UserFlows.tapDialog(R.id.tv_right);
        await(() -> profile.getString(R.string.lbl_add_friend).contentEquals(action.getText()));
        // The removed friend must no longer appear in the friends list.
        assertEquals(-1, position(contacts(friends), eve));
    }

    @Test
    public void addingAPlayerAtTheTableSendsARequestToOneWhoVerifies() throws Exception {
        String cidId = user(UserFlows.unique("Cid"), 0).getString("user_id");
        // The file named by COCOS2DCPP_LOG is where the engine callbacks are written; the test
        // waits for this line in it.
        Path engine = Paths.get(System.getenv("COCOS2DCPP_LOG"));
        GameUtils.addFriend(Integer.parseInt(cidId)); // as the engine asks
        await(() -> {
            try {
                return Files.readAllLines(engine).contains("isFriendCallBack " + cidId + " 1");
            } catch (java.io.IOException e) {
                return false;
            }
        });
        JSONObject apply = StartApp.post("Friend/apply_list", cidId).getJSONObject("result").getJSONArray("list").getJSONObject(0);
        // The request in Cid's list comes from the logged-in user.
        assertEquals(me, apply.getString("user_id"));
    }

    @Test
    public void inviteByEmail() {
        Activity friends = friends();
        menu(friends, R.id.add);
        popup(R.id.invite_by_email);
        Activity invite = next();
        assertTrue(invite instanceof InviteByEmailActivity_);
        type(invite, R.id.et_email, "pal@example.com");
        invite.findViewById(R.id.btn_send).performClick();
        // Success is shown only as a toast, so the test waits for the latest toast's text.
        await(() -> invite.getString(R.string.send_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String started() {
        // Removes the next recorded activity start from the queue, so each call returns a
        // different one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }
}
