/*
 * Drives the club screens under Robolectric from a logged-in lobby, and checks each UI action
 * against what the server's Club/ endpoints report afterwards. loggedIn registers and logs in a
 * fresh user before every test, and loggedOut clears the cached user afterwards. Helpers seed
 * clubs, members and requests straight through StartApp.post, so the UI only has to perform the
 * step being tested. Views are found by id or by their visible text, and list rows by the name in
 * their adapter item. next() moves to the activity the last step started, and await polls until
 * asynchronous loads have landed.
 */
package com.torlatro.poker;

import static com.torlatro.poker.UserFlows.await;
import static com.torlatro.poker.UserFlows.menu;
import static com.torlatro.poker.UserFlows.next;
import static com.torlatro.poker.StartApp.post;
import static com.torlatro.poker.UserFlows.tapDialog;
import static com.torlatro.poker.UserFlows.type;
import static com.torlatro.poker.UserFlows.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.torlatro.poker.api.ImChatTest;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.model.Option;
import com.torlatro.poker.model.PlayerEntry;
import com.torlatro.poker.model.PlayerProfile;
import com.torlatro.poker.model.SeatEntry;
import com.torlatro.poker.ui.clubs.ClubApplyListActivity_;
import com.torlatro.poker.ui.clubs.ClubCreateActivity_;
import com.torlatro.poker.ui.clubs.ClubEditActivity_;
import com.torlatro.poker.ui.clubs.ClubMemMgrActivity_;
import com.torlatro.poker.ui.clubs.ClubMembersActivity_;
import com.torlatro.poker.ui.clubs.ClubProfileActivity_;
import com.torlatro.poker.ui.clubs.ClubSearchActivity_;
import com.torlatro.poker.ui.clubs.ClubSearchResultActivity_;
import com.torlatro.poker.ui.clubs.ClubVerificationActivity_;
import com.torlatro.poker.ui.clubs.ClubsActivity_;

import java.net.Socket;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import torlatro.im.protobuf.PokerMsg;

/** The club screens, from the lobby, against the HTTP and IM stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ClubScreensTest {

    /**
     * me is the logged-in user's id as a string, the form the post helpers take; myName is the
     * nickname the default join request text must contain.
     */
    private String me, myName;
    /**
     * The activity login lands on; the quit and dissolve tests read its Clubs tab again after the
     * club screens have finished.
     */
    private Activity lobby;

    @Before
    public void loggedIn() throws Exception {
        // The servers must be up before anything registers or posts.
        StartApp.startServers();
        // unique gives each test its own email and nickname; row lookups match names exactly, so a
        // reused name could match another test's data.
        String email = unique("cl") + "@example.com";
        myName = unique("Ann");
        // register returns the server's JSON for the new account, and only its user_id is kept.
        me = UserFlows.register(email, myName, "abc123").getString("user_id");
        lobby = UserFlows.login(StartApp.launch(), email, "abc123");
    }

    /** Runs the services the app started (the IM login among them), as the system would. */
    private static void runServices() throws Exception {
        Intent s;
        // getNextStartedService removes each recorded start intent in turn, so the loop ends once
        // every queued start has been run.
        while ((s = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            // Robolectric only records startService calls, so each service is built from its
            // intent's class name, created, and given one start command with flags 0 and start id
            // 1.
            Robolectric.buildService(Class.forName(s.getComponent().getClassName()).asSubclass(Service.class), s).create().startCommand(0, 1);
        }
    }

    /** The app's process would end here; its cached user must not outlive the test. */
    @After
    public void loggedOut() {
        // Runs after every test, so no test starts with a logged-in user left over from the one
        // before.
        UserPrefs.clearCurrentUser();
    }

    private static String user(String nick) throws Exception {
        // The nick is used as given and not made unique, so callers that later look a row up by
        // name pass a unique() name.
        return UserFlows.register(unique("u") + "@example.com", nick, "abc123").getString("user_id");
    }

    /** Creates a club on the stand-in as its owner would; returns the club id. */
    private static int club(String owner, String name, String region) throws Exception {
        // The remark is the name plus " plays", which profileAndJoinByApplying expects to see as
        // the club's introduction.
        post("Club/new_club", owner, "club_name", name, "club_region", region, "club_remark", name + " plays");
        JSONArray mine = post("Club/my_club", owner).getJSONArray("result");
        // The newest club is taken to be the last entry of the owner's my_club list; for an owner
        // with one club that is index 0.
        return mine.getJSONObject(mine.length() - 1).getInt("club_id");
    }

    private static void member(String owner, String user, int club) throws Exception {
        // Adds the user by a real request: the user applies with the remark "hi", then the owner
        // answers it.
        post("Club/join_club", user, "club_id", String.valueOf(club), "club_apply_remark", "hi");
        // The first entry of the apply list is taken as this request, so the club must have no
        // other pending request at this point.
        int apply = post("Club/club_apply_list", owner, "club_id", String.valueOf(club)).getJSONArray("result").getJSONObject(0).getInt("club_apply_id");
        // Later tests count the user among the members after this call, for example in the
        // three-row member list.
        post("Club/deal_club_apply", owner, "club_apply_id", String.valueOf(apply), "type", "1");
    }

    private static JSONObject detail(String user, int club) throws Exception {
        // Returns the result object; tests read club_info, club_user_info and background_info from
        // it.
        return post("Club/club_detail", user, "club_id", String.valueOf(club)).getJSONObject("result");
    }

    private static ListView list(Activity screen, int id) {
        // Searches the whole window, so ids inside the action bar or included layouts are found
        // too.
        return list(screen.getWindow().getDecorView(), id);
    }

    private static ListView list(View screen, int id) {
        View v = screen.findViewById(id);
        // Some screens wrap their list in a pull-to-refresh view, so the inner ListView is taken
        // from getRefreshableView; a view of any other type fails the cast.
        return v instanceof ListView ? (ListView) v : (ListView) ((PullToRefreshAdapterViewBase<?>) v).getRefreshableView();
    }

    /** The rows, without the list's header and footer views. */
    private static int count(ListView list) {
        // For example, a list reporting 14 entries with one header and one footer has 12 rows.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The position of the row whose item has this name (club, member or applicant), or -1. */
    private static int row(Adapter adapter, String name) {
        // A null adapter, meaning the list has not loaded yet, gives -1, so await can keep
        // polling.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Profiles match on their remark, and seat and player entries on their owner's name;
            // any other item gives null, which never equals a name.
            String n = item instanceof PlayerProfile ? ((PlayerProfile) item).getRemark()
                    : item instanceof SeatEntry ? ((SeatEntry) item).getOwner().getName()
                    : item instanceof PlayerEntry ? ((PlayerEntry) item).getOwner().getName() : null;
            if (name.equals(n)) {
                // The first match wins, so duplicate names resolve to the earliest row.
                return i;
            }
        }
        return -1;
    }

    private static void tapRow(ListView list, String name) {
        // Waits for the row to appear, then looks it up again, because the adapter may have been
        // replaced while waiting.
        await(() -> row(list.getAdapter(), name) >= 0);
        int i = row(list.getAdapter(), name);
        // The row view is built fresh with getView and a null convertView, since the row may not
        // be laid out; its position comes from the same adapter the ListView returns, so any
        // header rows are already counted.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, 0);
    }

    /** Taps the action bar item (or any view) showing this text. */
    private static void tapText(Activity screen, int text) {
        // Finds the first TextView in the window showing the resource's text; if there is none, v
        // is null and the test fails here.
        View v = find(screen.getWindow().getDecorView(), screen.getString(text));
        // The text can sit inside a clickable container, such as an action bar item, so the loop
        // climbs parents until one has a click listener.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static View find(View v, String text) {
        // contentEquals compares the shown CharSequence with the text, so styled text still
        // matches; the search is depth-first.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(Activity screen, int id) {
        // The id must name a TextView, or the cast fails.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The lobby's Clubs tab. */
    private View clubsTab() {
        lobby.findViewById(R.id.tab_clubs).performClick();
        // settle lets the tab's fragment transaction run before the fragment is looked up.
        StartApp.settle(lobby);
        // The fragment is tagged with the tab id written as a string.
        return lobby.getFragmentManager().findFragmentByTag(String.valueOf(R.id.tab_clubs)).getView();
    }

    /** The lobby, showing its Clubs tab. */
    private Activity lobbyClubs() {
        clubsTab();
        return lobby;
    }

    /** Opens a club of mine from the lobby's Clubs tab. */
    private Activity myClub(String name) {
        // Both tapRow and next() depend on the Clubs tab having been shown first, so clubsTab is
        // called inside the lookup.
        tapRow(list(clubsTab(), R.id.listView), name);
        Activity profile = next();
        assertTrue(profile instanceof ClubProfileActivity_);
        return profile;
    }

    private static Activity search(Activity from, int button) {
        // The button's click must start ClubSearchActivity_, or the assertion below fails.
        from.findViewById(button).performClick();
        Activity search = next();
        assertTrue(search instanceof ClubSearchActivity_);
        return search;
    }

    /** Pulls the list up from its last row, as a finger would. */
    private static void pullUp(View pull) {
        // The touches go to the wrapper view, while the scroll position is set on its inner list.
        ListView lv = (ListView) ((PullToRefreshAdapterViewBase<?>) pull).getRefreshableView();
        // The pull is only taken as a pull-up when the list is at its end; selecting the last row
        // and then idling 100 ms lets that scroll settle first.
        lv.setSelection(lv.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        // The gesture presses at y 300, drags to y 100 and releases there, a 200-pixel upward drag
        // with the events 10 ms apart.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 100, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, 100, 0));
    }

    @Test
    public void createFromMyClubs() throws Exception {
        // A new user holds no clubs, so the screen opened from Profile should show its empty
        // layout.
        Activity clubs = UserFlows.fromProfile(lobby, R.id.lv_clubs);
        assertTrue(clubs instanceof ClubsActivity_);
        await(() -> clubs.findViewById(R.id.no_club_layout).getVisibility() == View.VISIBLE);
        clubs.findViewById(R.id.createNew).performClick();
        Activity create = next();
        assertTrue(create instanceof ClubCreateActivity_);
        // Waits until the create screen has filled its hold info, which must equal the resource
        // formatted with 0 and 1.
        await(() -> create.getString(R.string.current_club_holdinfo, 0, 1).equals(text(create, R.id.current_hold_info)));

        create.findViewById(R.id.avatar).performClick();
        // Picks an avatar, then awaitProgress waits until the progress shown for that pick ends,
        // before the form is filled in.
        UserFlows.pickImage(create);
        UserFlows.awaitProgress();
        Spinner region = (Spinner) create.findViewById(R.id.district);
        // Regions load asynchronously; waiting for more than one entry makes position 1 a valid
        // choice.
        await(() -> region.getAdapter().getCount() > 1);
        region.setSelection(1);
        String name = unique("Aces");
        type(create, R.id.club_name, name);
        // The set-up action is found by its title text rather than by id.
        tapText(create, R.string.menu_item_set_up);
        await(create::isFinishing);

        // Index 0 is the new club, since the user had none before.
        JSONObject made = post("Club/my_club", me).getJSONArray("result").getJSONObject(0);
        assertEquals(name, made.getString("club_name"));
        // The region the server stored must be the name of the selected Option.
        assertEquals(((Option) region.getSelectedItem()).getName(), made.getString("club_region"));
        assertFalse(made.getString("club_avatar_file_path").isEmpty());
        // My clubs reload on the new club.
        await(() -> row(list(clubs, R.id.listView).getAdapter(), name) >= 0);
    }

    @Test
    public void searchByNamePagedAndByHotRegion() throws Exception {
        String prefix = unique("Flush");
        // Eleven Japan clubs plus one Thailand club give 12 that share the prefix: the first page
        // shows 10, and one pull-up loads the other 2.
        for (int i = 0; i < 11; i++) {
            club(user("o" + i), prefix + " " + i, "Japan");
        }
        club(user("t"), prefix + " T", "Thailand");
        Activity search = search(lobbyClubs(), R.id.clubSearch);

        type(search, R.id.searchView, prefix);
        ((TextView) search.findViewById(R.id.searchView)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity found = next();
        assertTrue(found instanceof ClubSearchResultActivity_);
        ListView rows = list(found, R.id.listView);
        await(() -> count(rows) == 10);
        // pullUp takes the pull-to-refresh wrapper, not the inner list held in rows.
        pullUp(found.findViewById(R.id.listView));
        await(() -> count(rows) == 12);

        RecyclerView hot = (RecyclerView) search.findViewById(R.id.regionView);
        await(() -> hot.getAdapter().getItemCount() > 0);
        // Settling lets the RecyclerView lay out its children, since only laid-out children are
        // scanned.
        StartApp.settle(search);
        int thailand = -1;
        for (int i = 0; i < hot.getChildCount(); i++) {
            // If no child shows "Thailand", thailand stays -1, getChildAt returns null, and the
            // click below fails.
            if ("Thailand".contentEquals(((TextView) hot.getChildAt(i)).getText())) thailand = i;
        }
        hot.getChildAt(thailand).performClick();
        Activity inRegion = next();
        // The region screen lists only the Thailand club, so it is tapped by its full name.
        tapRow(list(inRegion, R.id.listView), prefix + " T");
        assertTrue(next() instanceof ClubProfileActivity_);
    }

    @Test
    public void profileAndJoinByApplying() throws Exception {
        String ownerName = unique("Own");
        String owner = user(ownerName);
        String name = unique("Kings");
        int id = club(owner, name, "Thailand");
        Activity search = search(lobbyClubs(), R.id.clubSearch);
        type(search, R.id.searchView, name);
        ((TextView) search.findViewById(R.id.searchView)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        tapRow(list(next(), R.id.listView), name);
        Activity profile = next();
        assertTrue(profile instanceof ClubProfileActivity_);
        // The profile loads asynchronously, so the test waits for the creator's name before
        // reading the other fields.
        await(() -> ownerName.equals(text(profile, R.id.creatorName)));
        assertEquals(name + " plays", text(profile, R.id.introduction));
        // The shown club code must match the club_code the server reports to the owner.
        assertEquals(detail(owner, id).getJSONObject("club_info").getString("club_code"), text(profile, R.id.clubCode));
        // A user who is not a member sees the join label on the confirm button.
        assertEquals(profile.getString(R.string.lbl_join_club), text(profile, R.id.confirmButton));

        profile.findViewById(R.id.confirmButton).performClick();
        // The request is kept so the verification result can be handed to the profile by hand,
        // since Robolectric does not deliver results when the verification screen finishes.
        ShadowActivity.IntentForResult asked = shadowOf(profile).peekNextStartedActivityForResult();
        Activity verify = next();
        assertTrue(verify instanceof ClubVerificationActivity_);
        // The default request text is the resource formatted with this user's nickname.
        assertEquals(verify.getString(R.string.join_apply_default, myName), text(verify, R.id.verificationMsg));
        menu(verify, R.id.send);
        await(verify::isFinishing);
        shadowOf(profile).receiveResult(asked.intent, shadowOf(verify).getResultCode(), null);
        // Delivering the result makes the profile show a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The club's only pending request is this user's, so index 0 holds the remark that was
        // sent.
        JSONObject apply = post("Club/club_apply_list", owner, "club_id", String.valueOf(id)).getJSONArray("result").getJSONObject(0);
        assertEquals(verify.getString(R.string.join_apply_default, myName), apply.getString("club_apply_remark"));
    }

    @Test
    public void memberMutesSharesAndQuits() throws Exception {
        String owner = user("Own");
        String name = unique("Queens");
        int id = club(owner, name, "Thailand");
        member(owner, me, id);
        Activity profile = myClub(name);
        // A plain member sees the normal quit label, which differs from the owner's dissolve label
        // checked in the next test.
        await(() -> profile.getString(R.string.lbl_quit_club_normal).equals(text(profile, R.id.confirmButton)));

        // The switch writes straight into the per-club mute preference, so toggling must invert
        // whatever value it started with.
        boolean notify = UserPrefs.isMuteNotify(id);
        ((android.widget.CompoundButton) profile.findViewById(R.id.switch_notify)).toggle();
        assertEquals(!notify, UserPrefs.isMuteNotify(id));
        profile.findViewById(R.id.share).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The share dialog is closed before the quit confirmation opens.
        ShadowDialog.getLatestDialog().dismiss();

        profile.findViewById(R.id.confirmButton).performClick();
        // tv_right confirms the quit dialog.
        tapDialog(R.id.tv_right);
        await(profile::isFinishing);
        // After the quit, only the owner is left in the member list.
        assertEquals(1, detail(owner, id).getJSONArray("club_user_info").length());
        // With its only club gone, the lobby's Clubs tab goes back to its empty layout.
        await(() -> lobby.findViewById(R.id.no_club_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void ownerDissolvesTheClubByQuittingAndItsMembersAreTold() throws Exception {
        String member = user("Mem");
        String name = unique("Kings");
        int id = club(me, name, "Thailand");
        member(me, member, id);
        // The member's IM socket is opened before the owner dissolves the club, so the notice is
        // read off it; try-with-resources closes the socket.
        try (Socket im = ImChatTest.login(Integer.parseInt(member))) {
            Activity profile = myClub(name);
            // The owner sees the dissolve label, so confirming dissolves the club rather than just
            // leaving it.
            await(() -> profile.getString(R.string.lbl_quit_club_dissolve).equals(text(profile, R.id.confirmButton)));
            profile.findViewById(R.id.confirmButton).performClick();
            tapDialog(R.id.tv_right);
            await(profile::isFinishing);
            // Once the club is dissolved, the member's club list is empty.
            assertEquals(0, post("Club/my_club", member).getJSONArray("result").length());
            PokerMsg.Msg told;
            do {
                // Reads messages of kind 1003 and skips them until one has system type 15.
                told = ImChatTest.read(im, 1003);
            } while (told.getSystemMsg().getType() != 15);
            // The notice names the dissolved club, since its group chat id equals the club id.
            assertEquals(id, told.getGroupChatInfo().getGroupChatId());
        }
        await(() -> lobby.findViewById(R.id.no_club_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void ownerAcceptsAndRejectsRequests() throws Exception {
        String name = unique("Jacks");
        int id = club(me, name, "Thailand");
        String bob = unique("Bob"), cid = unique("Cid");
        String bobId = user(bob), cidId = user(cid);
        // Both requests go straight to the server, so only the IM notice can tell the app about
        // them.
        post("Club/join_club", bobId, "club_id", String.valueOf(id), "club_apply_remark", "bob here");
        post("Club/join_club", cidId, "club_id", String.valueOf(id), "club_apply_remark", "cid here");
        // The IM notice of the requests raises the new-request flag.
        runServices();
        // UserPrefs.isClubMuted(id) turning true is the flag that notice sets, and it must be set
        // before the profile opens.
        await(() -> UserPrefs.isClubMuted(id));
        Activity profile = myClub(name);
        // messageLayout is the entry to the requests, so it must be visible before it can be
        // tapped.
        await(() -> profile.findViewById(R.id.messageLayout).getVisibility() == View.VISIBLE);
        profile.findViewById(R.id.messageLayout).performClick();
        Activity applies = next();
        assertTrue(applies instanceof ClubApplyListActivity_);
        // Opening the request list clears the flag again.
        assertFalse(UserPrefs.isClubMuted(id));

        ListView rows = list(applies, R.id.listView);
        // Waiting for Cid's row means the second request has loaded too, since both were sent
        // before the screen opened.
        await(() -> row(rows.getAdapter(), cid) >= 0);
        // Row positions are looked up again for every action, and each click goes to a freshly
        // built view of that row.
        rows.getAdapter().getView(row(rows.getAdapter(), bob), null, rows).findViewById(R.id.confirm).performClick();
        rows.getAdapter().getView(row(rows.getAdapter(), cid), null, rows).findViewById(R.id.refuse).performClick();
        // Each row's status must show the refused or agreed text once the server has answered.
        await(() -> applies.getString(R.string.lbl_refused).contentEquals(((TextView) rows.getAdapter()
                .getView(row(rows.getAdapter(), cid), null, rows).findViewById(R.id.verifyStatus)).getText()));
        await(() -> applies.getString(R.string.lbl_agreed).contentEquals(((TextView) rows.getAdapter()
                .getView(row(rows.getAdapter(), bob), null, rows).findViewById(R.id.verifyStatus)).getText()));
        // The member JSON is searched as one string, which works because both nicknames are
        // unique.
        String members = detail(me, id).getJSONArray("club_user_info").toString();
        assertTrue(members.contains(bob));
        assertFalse(members.contains(cid));
    }

    @Test
    public void ownerEditsClub() throws Exception {
        String name = unique("Tens");
        int id = club(me, name, "Thailand");
        Activity profile = myClub(name);
        // Waits for messageLayout to show before using the edit menu, so the profile has finished
        // loading.
        await(() -> profile.findViewById(R.id.messageLayout).getVisibility() == View.VISIBLE);
        menu(profile, R.id.edit);
        Activity edit = next();
        assertTrue(edit instanceof ClubEditActivity_);
        assertEquals(name, text(edit, R.id.club_name));

        edit.findViewById(R.id.profileAvatar).performClick();
        UserFlows.pickImage(edit);
        UserFlows.awaitProgress();
        ViewGroup tiles = (ViewGroup) edit.findViewById(R.id.fl_imageContainer);
        // Each add picks one image; the container's child count goes to 2, then 3, with a wait
        // after each.
        for (int n = 2; n <= 3; n++) {
            edit.findViewById(R.id.addImage).performClick();
            UserFlows.pickImage(edit);
            // The loop variable is copied because the lambda needs an effectively final value.
            int count = n;
            await(() -> tiles.getChildCount() == count);
        }
        // Tapping the first tile and confirming removes it, leaving 2 children; the saved club
        // then reports one background entry.
        tiles.getChildAt(0).performClick();
        tapDialog(R.id.tv_right);
        await(() -> tiles.getChildCount() == 2);
        // type replaces the name field's text, so the saved name is the old name plus "!".
        type(edit, R.id.club_name, name + "!");
        type(edit, R.id.club_introduction, "Friday nights");
        menu(edit, R.id.save);
        await(edit::isFinishing);

        JSONObject club = detail(me, id);
        assertEquals(name + "!", club.getJSONObject("club_info").getString("club_name"));
        assertEquals("Friday nights", club.getJSONObject("club_info").getString("club_remark"));
        assertFalse(club.getJSONObject("club_info").getString("club_avatar_file_path").isEmpty());
        assertEquals(1, club.getJSONArray("background_info").length());
    }

    @Test
    public void ownerListsAndRemovesMembers() throws Exception {
        String name = unique("Nines");
        int id = club(me, name, "Thailand");
        String bob = unique("Bob"), cid = unique("Cid");
        member(me, user(bob), id);
        member(me, user(cid), id);
        Activity profile = myClub(name);
        // deleteMember shows only once the profile has loaded for the owner.
        await(() -> profile.findViewById(R.id.deleteMember).getVisibility() == View.VISIBLE);
        profile.findViewById(R.id.memberLayout).performClick();
        Activity members = next();
        assertTrue(members instanceof ClubMembersActivity_);
        // The member list shows 3 rows: the owner, Bob and Cid.
        assertEquals(3, count(list(members, R.id.listView)));

        profile.findViewById(R.id.deleteMember).performClick();
        Activity manager = next();
        assertTrue(manager instanceof ClubMemMgrActivity_);
        ListView rows = list(manager, R.id.listView);
        // The manager lists 2 rows, because the owner is not among the members that can be
        // removed.
        assertEquals(2, count(rows));
        // Tapping Bob's row selects him; deleteBtn then removes the selection after the dialog is
        // confirmed.
        tapRow(rows, bob);
        manager.findViewById(R.id.deleteBtn).performClick();
        tapDialog(R.id.tv_right);
        await(manager::isFinishing);
        String left = detail(me, id).getJSONArray("club_user_info").toString();
        assertFalse(left.contains(bob));
        assertTrue(left.contains(cid));
    }

    @Test
    public void clubStatisticsOpenTheClub() throws Exception {
        String name = unique("Sevens");
        club(me, name, "Thailand");
        // The club is found through the statistics tab's club data rather than through the Clubs
        // tab.
        lobby.findViewById(R.id.tab_statistics).performClick();
        StartApp.settle(lobby);
        lobby.findViewById(R.id.tv_seeClubData).performClick();
        Activity stats = next();
        // iv_Avatar exists only once the statistics data has loaded, so findViewById returns null
        // until then.
        await(() -> stats.findViewById(R.id.iv_Avatar) != null);
        stats.findViewById(R.id.iv_Avatar).performClick();
        Activity profile = next();
        assertTrue(profile instanceof ClubProfileActivity_);
        // clubName is looked up inside the club_baseinfo layout, so only that copy of the id is
        // read.
        TextView shown = (TextView) profile.findViewById(R.id.club_baseinfo).findViewById(R.id.clubName);
        await(() -> name.contentEquals(shown.getText()));
    }
}
