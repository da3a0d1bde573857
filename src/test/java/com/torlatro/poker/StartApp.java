package com.torlatro.poker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lanmenex.devkit.util.codec.PasswordEncoder;
import com.torlatro.poker.ui.SetupActivity;
import com.torlatro.poker.ui.user.login.LoginActivity_;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.game.GameServer;
import stubs.http.ApiServer;
import stubs.im.ImServer;

/**
 * The start command (README, "Start"): brings up the stand-in servers, launches SetupActivity, follows
 * it to the screen it lands on and prints that screen's visible texts. On the login screen it then
 * registers a user with one table on the stand-in, logs in there and prints the lobby it lands on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    static final String PASSWORD = "secret1";

    @Test
    public void start() throws Exception {
        startServers();
        Activity screen = launch();
        print(screen);
        if (screen instanceof LoginActivity_) {
            String account = registerWithTable("Ann", "Ann's table");
            print(login(screen, account));
        }
    }

    static void startServers() {
        ApiServer.start();
        ImServer.start();
        GameServer.start();
    }

    /** Launches the launcher activity and follows it past its 2000 ms splash. */
    static Activity launch() {
        device();
        Robolectric.buildActivity(SetupActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return follow();
    }

    /**
     * What the device gives the app: an install grants the permissions its manifest asks for, and a
     * real WebView sets up CookieSyncManager.
     */
    static void device() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        CookieSyncManager.createInstance(app);
    }

    /**
     * Builds the app's activity started last, as the system would show it, and lets its requests
     * answer. Intents for other apps (no component) are passed over.
     */
    static Activity follow() {
        return build(newest());
    }

    /** Builds the screen the intent starts and lets its requests answer; null for none. */
    static Activity build(Intent intent) {
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle(activity);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Takes every started intent; the newest of the app's own (Robolectric hands that back first), or null. */
    static Intent newest() {
        Intent intent, newest = null;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            newest = newest != null || intent.getComponent() == null ? newest : intent;
        }
        return newest;
    }

    /** Runs the main looper until the screen's texts stop changing for half a second (10 s at most). */
    static void settle(Activity activity) {
        long end = System.currentTimeMillis() + 10000, still = System.currentTimeMillis();
        List<String> before = texts(activity);
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - still < 500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            List<String> now = texts(activity);
            if (!now.equals(before)) {
                before = now;
                still = System.currentTimeMillis();
            }
            sleep();
        }
    }

    /** Types the account and password on the login screen, taps login and follows to the next screen. */
    static Activity login(Activity screen, String account) {
        ((EditText) screen.findViewById(R.id.et_email)).setText(account);
        ((EditText) screen.findViewById(R.id.et_password)).setText(PASSWORD);
        screen.findViewById(R.id.login).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        return follow();
    }

    /** Registers an account on the stand-in (as the register screen does) with one table of its own. */
    static String registerWithTable(String nick, String table) throws Exception {
        String account = nick.toLowerCase() + System.nanoTime() + "@example.com";
        JSONObject user = post("User/save_reg_info", null, "user_account", account, "user_nick", nick,
                "user_password", PasswordEncoder.encode(PASSWORD)).getJSONObject("result");
        post("Table/create", user.getString("user_id"), "table_name", table, "table_sb", "1", "table_bb", "2",
                "table_continue_hour", "2", "table_allow_chips", "200");
        return account;
    }

    static JSONObject post(String path, String userId, String... params) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + ApiServer.HOST + "/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (userId != null) {
            c.setRequestProperty("User-Id", userId);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        JSONObject answer = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        if (answer.getInt("code") != 0) {
            throw new IllegalStateException(path + ": " + answer.getString("msg"));
        }
        return answer;
    }

    /** The texts shown on screen, top to bottom; an empty field shows its hint in brackets. */
    static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<String>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                texts.add(text.getText().toString());
            } else if (text instanceof EditText && text.getHint() != null) {
                texts.add("[" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Prints the screen's texts, then those of a dialog shown on it. */
    static void print(Activity screen) {
        System.out.println("== " + (screen == null ? "no screen" : screen.getClass().getSimpleName()));
        if (screen != null) {
            for (String text : texts(screen)) {
                System.out.println("   " + text);
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            List<String> texts = new ArrayList<String>();
            if (dialog != null && dialog.isShowing()) {
                collect(dialog.getWindow().getDecorView(), texts);
            }
            for (String text : texts) {
                System.out.println("   | " + text);
            }
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
