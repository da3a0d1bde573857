/*
 * Sets a required app version above the app's own before logging in, and checks that login lands
 * on UpdateActivity, whose dialog states the new version and whose OK button starts the store
 * intent.
 */
package com.torlatro.poker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.ui.common.update.UpdateActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Server code 5 from the start: an outdated app is sent to the update screen, whose one OK button opens the store page. */
@RunWith(RobolectricTestRunner.class)
public class ForcedUpdateTest {

    @After
    public void anyVersion() {
        // Clearing the property after every test stops later tests from meeting a required
        // version.
        System.clearProperty("standin.requiredAppVersion");
        UserPrefs.clearCurrentUser();
    }

    @Test
    public void anOutdatedAppLogsInToTheUpdateWhoseOkOpensTheStore() throws Exception {
        StartApp.startServers();
        String account = StartApp.registerWithTable("Vera", "Vera's table");
        // Set only after registering, so that it applies to the login and not to the setup.
        System.setProperty("standin.requiredAppVersion", "2.0"); // the app is 1.0
        Activity update = StartApp.login(StartApp.launch(), account);
        assertTrue(update instanceof UpdateActivity);
        // The dialog can appear after the activity starts, so the test waits for it.
        UserFlows.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Version 2.0 is out. Please update to go on playing.", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());

        // installStore returns the store intent the button is expected to open.
        Intent market = UserFlows.installStore();
        dialog.findViewById(R.id.tv_center).performClick();
        // Only the data URIs are compared, not the whole intents.
        assertEquals(market.getData(), shadowOf(update).getNextStartedActivity().getData());
    }
}
