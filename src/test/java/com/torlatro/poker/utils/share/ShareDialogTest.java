/*
 * Drives ShareDialog's Facebook, Twitter and WhatsApp buttons under Robolectric. Each test builds
 * an activity, opens the picker with a caption and a 4x4 bitmap, and clicks one button. Facebook
 * must leave an access token and a success toast. Twitter must start an activity for result whose
 * url, fetched without following redirects, points to a callback carrying a verifier; the test
 * hands that verifier back to the picker and waits for TwitterServer to hold the caption as a
 * status. WhatsApp must toast that the app is not installed.
 */
package com.torlatro.poker.utils.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.content.Intent;
import android.os.Looper;

import com.facebook.AccessToken;
import com.torlatro.poker.MyApplication;
import com.torlatro.poker.R;
import com.torlatro.poker.config.UserPrefs;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.twitter.TwitterServer;

/** The share picker: Facebook signs in (stand-in) and shares; Twitter authorizes, then posts; a missing app is reported. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ShareDialogTest {

    /**
     * Kept in a field because the Twitter test calls the picker's onActivityResult itself.
     */
    private ShareDialog picker;

    @BeforeClass
    public static void twitterStandIn() {
        TwitterServer.start();
    }

    private Dialog openPicker(Activity activity) {
        picker = new ShareDialog(activity);
        picker.setShareContent("My table", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        picker.show2();
        // Button lookups then go through the dialog shown last, which must be the picker's own
        // dialog.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Polls every 10 ms while idling the main looper; at 15 s it returns without failing and
     * leaves the assertions after it to fail.
     */
    private static void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void facebookSharesThePicture() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        openPicker(activity).findViewById(R.id.btn_facebook).performClick();
        // A single idle runs whatever the click posted to the main thread before the token and
        // toast are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(AccessToken.getCurrentAccessToken());
        assertEquals(activity.getString(R.string.facebook_share_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twitterAuthorizesInTheWebScreenThenPosts() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        openPicker(activity).findViewById(R.id.btn_twitter).performClick();
        final ShadowActivity host = shadowOf(activity);
        final ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // The assignment inside the lambda keeps the entry that ended the wait, because
        // getNextStartedActivityForResult removes each entry it returns.
        idleUntil(() -> (started[0] = host.getNextStartedActivityForResult()) != null);
        assertEquals(1003, started[0].requestCode);

        // The web screen follows the authorization page to the callback, which carries the verifier.
        HttpURLConnection page = (HttpURLConnection) new URL(started[0].intent.getStringExtra("url")).openConnection();
        // With redirects off, the Location header, which is the callback carrying the verifier,
        // can be read instead of fetched.
        page.setInstanceFollowRedirects(false);
        String callback = page.getHeaderField("Location");
        // Everything after oauth_verifier= becomes the verifier, e.g. ...&oauth_verifier=abc gives
        // abc, so the verifier must be the last parameter in the callback.
        String verifier = callback.substring(callback.indexOf("oauth_verifier=") + "oauth_verifier=".length());
        // Acts as the web screen returning with RESULT_OK under request code 1003, which lets the
        // picker finish authorization and post the status.
        picker.onActivityResult(1003, Activity.RESULT_OK, new Intent().putExtra("oauth_verifier", verifier));

        idleUntil(() -> TwitterServer.statuses().contains("My table") && ShadowToast.getTextOfLatestToast() != null);
        // The Twitter success toast uses the facebook_share_success string.
        assertEquals(activity.getString(R.string.facebook_share_success), ShadowToast.getTextOfLatestToast());
        assertTrue(TwitterServer.statuses().contains("My table"));
        assertNotNull(UserPrefs.getTwitterAccessToken());
    }

    @Test
    public void whatsappMissingIsReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        openPicker(activity).findViewById(R.id.btn_whatsapp).performClick();
        // Nothing on the main looper is idled here, so the missing-app toast must already have
        // been shown during the click itself.
        assertEquals(activity.getString(R.string.not_install_whatsapp), ShadowToast.getTextOfLatestToast());
    }
}
