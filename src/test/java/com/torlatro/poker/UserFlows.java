package com.torlatro.poker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmenex.devkit.util.codec.PasswordEncoder;
import com.torlatro.poker.google_pay.PlayAccount;
import com.torlatro.poker.services.SPushService;
import com.torlatro.poker.ui.store.RechargeActivity_;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.http.ApiServer;
import stubs.im.ImServer;

/** What the user-screen tests do on screen and on the HTTP stand-in, beyond StartApp. */
final class UserFlows {

    private UserFlows() {
    }

    /** Runs the main looper until done holds (10 s at most). */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Waits until the dialog shown last (the request's progress) is closed. */
    static void awaitProgress() {
        Dialog progress = ShadowDialog.getLatestDialog();
        await(() -> !progress.isShowing());
    }

    /** Waits for the next screen to be started and builds it (the last one started, as the system shows it). */
    static Activity next() {
        Intent[] newest = {null};
        await(() -> (newest[0] = StartApp.newest()) != null);
        return StartApp.build(newest[0]);
    }

    /** Opens the lobby's Profile tab, taps its row and returns the screen that row starts. */
    static Activity fromProfile(Activity lobby, int row) {
        lobby.findViewById(R.id.tab_profile).performClick();
        StartApp.settle(lobby);
        lobby.getFragmentManager().findFragmentByTag(String.valueOf(R.id.tab_profile)).getView().findViewById(row).performClick();
        return next();
    }

    /** Runs the push service the login started, as the system would, until it has signed the user in to IM. */
    static void imOnline(int userId) {
        Robolectric.buildService(SPushService.class).create();
        await(() -> ImServer.isOnline(userId));
    }

    /** Taps the button that asks for a verify code and returns the new code. */
    static String verifyCode(Activity screen) {
        String before = ApiServer.lastVerifyCode();
        screen.findViewById(R.id.getVerifyCode).performClick();
        await(() -> ApiServer.lastVerifyCode() != null && !ApiServer.lastVerifyCode().equals(before));
        return ApiServer.lastVerifyCode();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void menu(Activity screen, int id) {
        shadowOf(screen).clickMenuItem(id);
    }

    /** Waits until the dialog shown last shows this message. */
    static void awaitMessage(Activity screen, int message) {
        await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView text = d == null || !d.isShowing() ? null : (TextView) d.findViewById(R.id.tv_message);
            return text != null && screen.getString(message).contentEquals(text.getText());
        });
    }

    /**
     * Buys the diamonds of Google Play SKU row sku on the recharge screen, the one source of
     * diamonds; the Play stand-in answers paid for this purchase only (tests alone can ask that).
     */
    static void buyDiamonds(int sku) {
        ActivityController<RechargeActivity_> screen = Robolectric.buildActivity(RechargeActivity_.class).setup();
        Activity recharge = screen.get();
        ListView skus = (ListView) recharge.findViewById(R.id.lv_diamonds);
        await(() -> skus.getAdapter().getCount() == 3);
        PlayAccount.setPaid(true);
        try {
            skus.performItemClick(null, sku, 0);
            awaitMessage(recharge, R.string.buy_coins_success);
        } finally {
            PlayAccount.setPaid(false);
        }
        screen.pause().stop().destroy();
    }

    /** Installs an app store that opens this app's market:// page; returns that page's intent. */
    static Intent installStore() {
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "Store";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(market, store);
        return market;
    }

    /** Taps a view of the dialog shown last. */
    static void tapDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
    }

    /** Types the name into the name dialog and confirms it. */
    static void nameDialog(String name) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_name)).setText(name);
        tapDialog(R.id.btn_ok);
    }

    /** Answers the image picker and the crop the screen opened, as the system would. */
    static void pickImage(Activity screen) throws Exception {
        ShadowActivity shadow = shadowOf(screen);
        File png = new File(screen.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", bitmap));
    }

    /** Registers an account on the stand-in as the register screen does; returns its user. */
    static JSONObject register(String account, String nick, String password) throws Exception {
        return StartApp.post("User/save_reg_info", null, "user_account", account, "user_nick", nick,
                "user_password", PasswordEncoder.encode(password)).getJSONObject("result");
    }

    /** Logs in on the login screen and lands in the lobby. */
    static Activity login(Activity loginScreen, String account, String password) {
        type(loginScreen, R.id.et_email, account);
        type(loginScreen, R.id.et_password, password);
        loginScreen.findViewById(R.id.login).performClick();
        return next();
    }

    static String unique(String prefix) {
        return prefix + System.nanoTime();
    }
}
