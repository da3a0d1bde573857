package com.torlatro.poker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.model.TableSummary;
import com.torlatro.poker.ui.user.login.LoginActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: to login without a stored user; a login opens the lobby listing the user's tables. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void servers() {
        StartApp.startServers();
    }

    @Test
    public void startWithoutUserLandsOnLogin() {
        assertTrue(StartApp.launch() instanceof LoginActivity_);
    }

    @Test
    public void loginOpensLobbyListingTheUsersTables() throws Exception {
        String account = StartApp.registerWithTable("Tess", "Tess's table");
        Activity login = StartApp.launch();
        Activity lobby = StartApp.login(login, account);
        assertTrue(lobby instanceof MainActivity_);
        assertEquals(account, UserPrefs.getLastTypeEmail());
        ListView games = (ListView) lobby.findViewById(R.id.listView);
        assertEquals("Tess's table", ((TableSummary) games.getAdapter().getItem(0)).getTableName());
        assertTrue(StartApp.texts(lobby).contains("Tess's table"));
    }
}
