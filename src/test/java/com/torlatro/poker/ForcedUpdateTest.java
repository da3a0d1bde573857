package com.torlatro.poker.ui.common.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.torlatro.poker.MyApplication;
import com.torlatro.poker.R;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.api2.ServerResponseError;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Server code 5: the update screen asks with one OK button, which opens the store page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ForcedUpdateTest {

    @Test
    public void code5ShowsTheUpdateDialogAndOkOpensTheStore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET); // granted at install
        String body = "{\"code\":5,\"msg\":\"<b>Version 2</b> is out\",\"result\":{\"url\":\"http://en-api.app.example/poker.apk\"}}";
        new ErrorHandler(app).onErrorResponse(new ServerResponseError(
                new NetworkResponse(200, body.getBytes("UTF-8"), Collections.<String, String>emptyMap(), false)));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), started.getComponent().getClassName());
        UpdateActivity screen = Robolectric.buildActivity(UpdateActivity.class, started).setup().get();
        long end = System.currentTimeMillis() + 5000;
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Version 2 is out", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "Store";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, store);
        dialog.findViewById(R.id.tv_center).performClick();
        assertEquals(market.getData(), shadowOf(screen).getNextStartedActivity().getData());
    }
}
