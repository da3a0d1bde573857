/*
 * Tests the user center reached from the lobby's Profile tab; each test starts from a freshly
 * registered account that loggedIn signs in, with the Profile tab open. Screens are opened by
 * clicking profile rows and picked up with UserFlows.next. Results are checked in UserPrefs, on
 * the profile tab's views and, for friend verification, on the server through User/get_my_info.
 * The server-switch test drives ChangeAppSettingActivity_ and IpSettingListActivity as separate
 * controllers and hands the list's result back by hand.
 */
package com.torlatro.poker;

import static com.torlatro.poker.UserFlows.menu;
import static com.torlatro.poker.UserFlows.next;
import static com.torlatro.poker.UserFlows.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torlatro.poker.config.ServerConfig;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.model.ContactItem;
import com.torlatro.poker.ui.common.WebViewActivity;
import com.torlatro.poker.ui.user.login.LoginActivity_;
import com.torlatro.poker.ui.user.usercenter.ChangeAppSettingActivity_;
import com.torlatro.poker.ui.user.usercenter.EditProfileActivity_;
import com.torlatro.poker.ui.user.usercenter.IpSettingListActivity;
import com.torlatro.poker.ui.user.usercenter.SettingsActivity_;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.http.ApiServer;

/** Settings, profile editing and the server switch screens, reached from the lobby's Profile tab. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    /**
     * Server id of the registered account, posted when the server-side settings are read.
     */
    private String userId;
    /**
     * Lobby with the Profile tab shown; profile() looks views up inside it.
     */
    private Activity lobby;

    @Before
    public void loggedIn() throws Exception {
        StartApp.startServers();
        // Without this, launch could open on a user kept from an earlier test instead of the login
        // screen.
        UserPrefs.clearCurrentUser();
        String email = UserFlows.unique("uc") + "@example.com";
        userId = UserFlows.register(email, UserFlows.unique("Una"), "abc123").getString("user_id");
        lobby = UserFlows.login(StartApp.launch(), email, "abc123");
        lobby.findViewById(R.id.tab_profile).performClick();
        // Lets the Profile fragment be added before profile() looks it up by tag.
        StartApp.settle(lobby);
    }

    private View profile(int id) {
        // The tab fragment is found by its tab button's view id turned into a string.
        return lobby.getFragmentManager().findFragmentByTag(String.valueOf(R.id.tab_profile)).getView().findViewById(id);
    }

    @Test
    public void editedProfileIsSavedAndShownOnProfileTab() throws Exception {
        profile(R.id.tv_name).performClick();
        Activity edit = next();
        assertTrue(edit instanceof EditProfileActivity_);
        edit.findViewById(R.id.tv_name).performClick();
        UserFlows.nameDialog("Ursula");
        // One click on the gender switch changes the saved status to 2, which is checked below.
        edit.findViewById(R.id.swb_gender).performClick();
        type(edit, R.id.et_bio, "Calls every river");
        edit.findViewById(R.id.iv_Avatar).performClick();
        // pickImage answers both the pick and the crop request; the upload then shows a progress
        // dialog, which awaitProgress waits out.
        UserFlows.pickImage(edit);
        UserFlows.awaitProgress();
        menu(edit, R.id.save);
        // The save finishes the screen when it completes, so isFinishing marks that the profile
        // was stored.
        UserFlows.await(edit::isFinishing);

        ContactItem me = UserPrefs.getCurrentUser();
        assertEquals("Ursula", me.getName());
        assertEquals(2, me.getStatus());
        // The bio typed into et_bio is read back through getPhone on the stored user.
        assertEquals("Calls every river", me.getPhone());
        // The profile tab refreshes asynchronously, so its name is awaited rather than read at
        // once.
        UserFlows.await(() -> "Ursula".equals(((TextView) profile(R.id.tv_name)).getText().toString()));
        assertEquals("Calls every river", ((TextView) profile(R.id.tv_sign)).getText().toString());
    }

    @Test
    public void settingsSaveSwitchesOpenPrivacyRateAndLogOut() throws Exception {
        profile(R.id.lv_settings).performClick();
        Activity settings = next();
        assertTrue(settings instanceof SettingsActivity_);
        CompoundButton verification = (CompoundButton) settings.findViewById(R.id.swb_friend_verification);
        // A new account starts with friend verification on.
        assertTrue(verification.isChecked());
        verification.performClick();
        UserFlows.awaitProgress();
        assertFalse(UserPrefs.isFriendVerification());
        // Turning verification off must store 1 in user_friend_setting on the server.
        assertEquals(1, StartApp.post("User/get_my_info", userId).getJSONObject("result").getInt("user_friend_setting"));

        // Compared with the previous value rather than a fixed one, since the sound preference can
        // carry over from earlier tests.
        boolean sounds = UserPrefs.isSoundsEnabled();
        settings.findViewById(R.id.swb_sounds).performClick();
        assertEquals(!sounds, UserPrefs.isSoundsEnabled());

        settings.findViewById(R.id.lv_about).performClick();
        Activity page = next();
        assertTrue(page instanceof WebViewActivity);
        WebView web = (WebView) page.findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url.endsWith(settings.getString(R.string.privacy_url)));
        // These calls let the page load run to its end; the request below then checks what the URL
        // actually serves.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100); // the page loads to its end, as the WebView tells
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Privacy policy"));
        }

        settings.findViewById(R.id.lv_score).performClick();
        // With no app to open the market link, the rating row shows a toast instead.
        assertEquals(settings.getString(R.string.not_install_market), ShadowToast.getTextOfLatestToast());
        // Registers an activity for the market intent, so the second tap can start it.
        Intent market = UserFlows.installStore();
        settings.findViewById(R.id.lv_score).performClick();
        assertEquals(market.getData(), shadowOf(settings).getNextStartedActivity().getData());

        // Logging out must open login, finish settings and clear the logged-in state.
        settings.findViewById(R.id.btn_logout).performClick();
        assertTrue(next() instanceof LoginActivity_);
        assertTrue(settings.isFinishing());
        assertFalse(UserPrefs.isLoggedIn());
    }

    @Test
    public void verificationSwitchRollsBackWhenTheSaveFails() {
        profile(R.id.lv_settings).performClick();
        Activity settings = next();
        CompoundButton verification = (CompoundButton) settings.findViewById(R.id.swb_friend_verification);
        // With the API server stopped the save fails, so the switch and the stored preference must
        // both go back to on.
        ApiServer.stop();
        verification.performClick();
        UserFlows.awaitProgress();
        assertTrue(verification.isChecked());
        assertTrue(UserPrefs.isFriendVerification());
    }

    @Test
    public void serverListFillsTheSwitchScreenWhileTheOverrideStaysOff() {
        Activity cas = Robolectric.buildActivity(ChangeAppSettingActivity_.class).setup().get();
        // The host field starts filled with the host the app currently uses.
        assertEquals(ApiServer.HOST, ((EditText) cas.findViewById(R.id.et_appIp)).getText().toString());
        type(cas, R.id.et_appIp, "other.example");
        type(cas, R.id.et_imPort, "1");
        // The config menu item opens the server list for a result instead of saving.
        menu(cas, R.id.config);
        ShadowActivity.IntentForResult asked = shadowOf(cas).getNextStartedActivityForResult();
        assertEquals(IpSettingListActivity.class.getName(), asked.intent.getComponent().getClassName());

        Activity list = Robolectric.buildActivity(IpSettingListActivity.class, asked.intent).setup().get();
        ListView servers = (ListView) list.findViewById(R.id.listView);
        assertEquals(1, servers.getAdapter().getCount());
        servers.performItemClick(null, 0, 0);
        assertTrue(list.isFinishing());
        // Robolectric does not pass results between separate controllers, so the list's result
        // code and intent are delivered here as the system would.
        shadowOf(cas).receiveResult(asked.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals(ApiServer.HOST, ((EditText) cas.findViewById(R.id.et_appIp)).getText().toString());
        // Picking the single entry overwrites both fields, the host back to ApiServer.HOST and the
        // IM port to 28001.
        assertEquals("28001", ((EditText) cas.findViewById(R.id.et_imPort)).getText().toString());

        type(cas, R.id.et_appIp, "other.example");
        cas.findViewById(R.id.btn_save).performClick();
        assertTrue(cas.isFinishing());
        // Saving with other.example typed in still leaves the base URL on ApiServer.HOST, so the
        // override stays off.
        assertEquals("http://" + ApiServer.HOST + "/", ServerConfig.getAppBaseUrl());
    }
}
