/*
 * Drives the app's entry screens under Robolectric against servers started before each test,
 * checking which activity each path ends on. A launch without a stored user shows login. A stored
 * user whose session the server has ended reaches the lobby first and then login. A login fills
 * the lobby's table list, and switching tabs keeps one fragment instance per tab. The stored user
 * is cleared after every test, so each launch starts from no user.
 */
package com.torlatro.poker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.os.Looper;
import android.widget.ListView;

import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.model.TableSummary;
import com.torlatro.poker.ui.SetupActivity;
import com.torlatro.poker.ui.user.login.LoginActivity_;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start: to login without a stored user; a login opens the lobby listing the user's tables. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void servers() {
        StartApp.startServers();
    }

    /** The stored user is also cached in a static, which outlives Robolectric's reset between tests. */
    @After
    public void logOut() {
        // Without this, a later test's launch would find a user and skip login, and
        // startWithoutUserLandsOnLogin would depend on test order.
        UserPrefs.clearCurrentUser();
    }

    @Test
    public void startWithoutUserLandsOnLogin() {
        // Passes only while no user is stored, which the cleanup after each test provides.
        assertTrue(StartApp.launch() instanceof LoginActivity_);
    }

    @Test
    public void backOnTheSplashScreenOpensNoOtherScreen() {
        StartApp.device();
        // setup() runs create, start and resume, so the splash is showing when back is pressed.
        ActivityController<SetupActivity> splash = Robolectric.buildActivity(SetupActivity.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy(); // as the system ends the finished screen
        // Advancing the main looper by 2000 ms lets anything the splash posted with a delay run;
        // newest() must still find no started screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(StartApp.newest());
    }

    @Test
    public void aSessionTheServerEndedLandsOnLogin() throws Exception {
        // Registering a user with one table and logging in leaves that user stored in UserPrefs.
        StartApp.login(StartApp.launch(), StartApp.registerWithTable("Ivo", "Ivo's table"));
        // Ends the session on the server only; the app keeps its stored user id, which is exactly
        // what is posted here.
        StartApp.post("User/logout", String.valueOf(UserPrefs.getUserId()));
        assertTrue(StartApp.launch() instanceof MainActivity_); // the stored user
        assertTrue(UserFlows.next() instanceof LoginActivity_); // whose session the lobby's requests find ended
    }

    @Test
    public void loginOpensLobbyListingTheUsersTables() throws Exception {
        String account = StartApp.registerWithTable("Tess", "Tess's table");
        Activity login = StartApp.launch();
        Activity lobby = StartApp.login(login, account);
        assertTrue(lobby instanceof MainActivity_);
        assertEquals(account, UserPrefs.getLastTypeEmail());
        // The first adapter item must be the table created at registration.
        ListView games = (ListView) lobby.findViewById(R.id.listView);
        assertEquals("Tess's table", ((TableSummary) games.getAdapter().getItem(0)).getTableName());
        assertTrue(StartApp.texts(lobby).contains("Tess's table"));

        // Tabs are added once, then only hidden and shown again.
        Fragment tab = lobby.getFragmentManager().findFragmentByTag(String.valueOf(R.id.tab_games));
        // Switching to Profile must hide the Games fragment rather than remove it, so the same
        // instance stays attached.
        lobby.findViewById(R.id.tab_profile).performClick();
        // Lets pending fragment transactions run before the hidden state and texts are read.
        StartApp.settle(lobby);
        assertTrue(tab.isHidden());
        assertTrue(StartApp.texts(lobby).contains("Tess"));
        lobby.findViewById(R.id.tab_games).performClick();
        // assertSame shows the Games tab was shown again from the kept instance, not re-created.
        assertSame(tab, lobby.getFragmentManager().findFragmentByTag(String.valueOf(R.id.tab_games)));
        assertFalse(tab.isHidden());
    }
}
