/*
 * Drives the account screens under Robolectric against the servers that StartApp starts: sign-up
 * by email and by phone, password reset by email and by phone, and Facebook login. Each test
 * begins logged out. It fills fields with UserFlows.type, presses toolbar items with
 * UserFlows.menu, and takes the screen each action opens from UserFlows.next. The reset tests
 * first register an account through UserFlows.register, so there is an old password to replace.
 * Checks read back the signed-in user from UserPrefs, or check which screen class was reached.
 */
package com.torlatro.poker;

import static com.torlatro.poker.UserFlows.menu;
import static com.torlatro.poker.UserFlows.next;
import static com.torlatro.poker.UserFlows.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.model.ContactItem;
import com.torlatro.poker.ui.user.login.LoginActivity_;
import com.torlatro.poker.ui.user.register.RegisterByMobileActivity_;
import com.torlatro.poker.ui.user.register.RegisterStep1Activity_;
import com.torlatro.poker.ui.user.register.RegisterStep2Activity_;
import com.torlatro.poker.ui.user.reset.ResetPassword1Activity_;
import com.torlatro.poker.ui.user.reset.ResetPassword2Activity_;
import com.torlatro.poker.ui.user.reset.ResetPasswordByMobile1Activity_;
import com.torlatro.poker.ui.user.reset.ResetPasswordByMobile2Activity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import stubs.http.ApiServer;

/** Login, register and password reset, from the login screen against the HTTP stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @Before
    public void servers() {
        // Each test gets fresh servers from StartApp. Because no current user is kept, the
        // launched app opens the login screen, as facebookLoginLandsInLobby asserts.
        StartApp.startServers();
        UserPrefs.clearCurrentUser();
    }

    @Test
    public void registerByEmailWithProfileLandsInLobby() throws Exception {
        String email = UserFlows.unique("reg") + "@example.com";
        // Taps signUp on the login screen and returns the registration screen it opens.
        Activity step1 = open(StartApp.launch(), R.id.signUp);
        assertTrue(step1 instanceof RegisterStep1Activity_);
        type(step1, R.id.et_email, email);
        type(step1, R.id.et_password, "abc123");
        type(step1, R.id.et_password_confirm, "abc123");
        // The next toolbar item submits step 1 with matching passwords and moves on to step 2.
        menu(step1, R.id.next);
        Activity step2 = next();
        assertTrue(step2 instanceof RegisterStep2Activity_);

        // An avatar tap followed by pickImage; awaitProgress waits out the progress the pick
        // starts, before the name is set.
        step2.findViewById(R.id.iv_Avatar).performClick();
        UserFlows.pickImage(step2);
        UserFlows.awaitProgress();
        step2.findViewById(R.id.tv_name).performClick();
        UserFlows.nameDialog("Rita");
        // A single click on the gender switch.
        step2.findViewById(R.id.swb_gender).performClick();
        type(step2, R.id.et_bio, "Plays late");
        menu(step2, R.id.signUp);
        assertTrue(next() instanceof MainActivity_);

        // The stored user reads back the profile. The name is there, getStatus is 2 after the
        // switch click, the bio text comes back through getPhone, and the picture's upload path
        // comes back through getRemark.
        ContactItem me = UserPrefs.getCurrentUser();
        assertEquals("Rita", me.getName());
        assertEquals(2, me.getStatus());
        assertEquals("Plays late", me.getPhone());
        assertTrue(me.getRemark().contains("/upload/"));
    }

    @Test
    public void registerByPhoneWithCode() throws Exception {
        // Always a nine-digit number: 600000000 plus nanoTime modulo 100000000. For example, a
        // nanoTime ending in 12345678 gives 612345678.
        String phone = String.valueOf(600000000L + System.nanoTime() % 100000000L);
        Activity screen = start(RegisterByMobileActivity_.class);
        type(screen, R.id.et_mobile, phone);
        // The code from UserFlows.verifyCode for this screen goes into the form before the
        // password.
        type(screen, R.id.et_verify_code, UserFlows.verifyCode(screen));
        type(screen, R.id.et_password, "abc123");
        type(screen, R.id.et_password_confirm, "abc123");
        menu(screen, R.id.next);
        Activity step2 = next();
        step2.findViewById(R.id.tv_name).performClick();
        UserFlows.nameDialog("Phil");
        menu(step2, R.id.signUp);
        assertTrue(next() instanceof MainActivity_);
        assertEquals("Phil", UserPrefs.getCurrentUser().getName());
    }

    @Test
    public void resetByEmailThenLoginWithNewPassword() throws Exception {
        String email = UserFlows.unique("rs") + "@example.com";
        // Registers the account first, so that a reset has an old password to replace.
        UserFlows.register(email, "Rose", "old111");
        Activity login = StartApp.launch();
        Activity step1 = open(login, R.id.btn_forgotPassword);
        assertTrue(step1 instanceof ResetPassword1Activity_);
        type(step1, R.id.et_email, email);
        menu(step1, R.id.next);
        // Step 1 asks for confirmation in a dialog, and tapping tv_right confirms.
        UserFlows.tapDialog(R.id.tv_right);
        Activity step2 = next();
        assertTrue(step2 instanceof ResetPassword2Activity_);
        // The code is taken from ApiServer.lastVerifyCode and typed on step 2.
        type(step2, R.id.et_verify_code, ApiServer.lastVerifyCode());
        type(step2, R.id.et_password, "new222");
        menu(step2, R.id.submit);
        // A successful reset finishes both steps, which leaves the login screen on top.
        UserFlows.await(() -> step2.isFinishing() && step1.isFinishing());

        // The login screen shows the account the reset was for.
        assertEquals(email, ((EditText) login.findViewById(R.id.et_email)).getText().toString());
        assertTrue(UserFlows.login(login, email, "new222") instanceof MainActivity_);
    }

    @Test
    public void resetByPhoneClosesBothSteps() throws Exception {
        // The same numbering scheme as registerByPhoneWithCode, but starting from 700000000
        // instead of 600000000.
        String phone = String.valueOf(700000000L + System.nanoTime() % 100000000L);
        UserFlows.register(phone, "Pia", "old111");
        Activity step1 = start(ResetPasswordByMobile1Activity_.class);
        type(step1, R.id.et_mobile, phone);
        // The phone reset takes its code on step 1, while the email reset takes it on step 2.
        type(step1, R.id.et_verify_code, UserFlows.verifyCode(step1));
        menu(step1, R.id.next);
        Activity step2 = next();
        assertTrue(step2 instanceof ResetPasswordByMobile2Activity_);
        type(step2, R.id.et_password, "new333");
        // Step 2 of the phone reset asks for the new password twice and no code.
        type(step2, R.id.et_password_confirm, "new333");
        menu(step2, R.id.submit);
        UserFlows.await(() -> step2.isFinishing() && step1.isFinishing());
        // Logs in through the HTTP API with the new password, encoded with PasswordEncoder.
        StartApp.post("User/login", null, "user_account", phone, "user_password",
                com.lanmenex.devkit.util.codec.PasswordEncoder.encode("new333"));
    }

    @Test
    public void facebookLoginLandsInLobby() {
        Activity login = StartApp.launch();
        assertTrue(login instanceof LoginActivity_);
        // The Facebook button goes straight to the lobby, with no form.
        login.findViewById(R.id.facebookLogin).performClick();
        Activity lobby = next();
        assertTrue(lobby instanceof MainActivity_);
        assertFalse(UserPrefs.getCurrentUser().getName().isEmpty());

        // Signed in with Facebook, the friend list offers inviting Facebook friends.
        Activity friends = UserFlows.fromProfile(lobby, R.id.lv_friends);
        menu(friends, R.id.add);
        android.view.MenuItem invite = ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.invite_by_apps);
        assertTrue(invite.isVisible());
        // Set before the invite action fires, so the property is in place when that action runs.
        System.setProperty("facebook.standin.friends", "201,202");
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.invite_by_apps, 0);
        StartApp.settle(friends);
        // The friends screen stays open after the invite.
        assertFalse(friends.isFinishing());
    }

    /** Taps a view of the screen and returns the screen it opens. */
    private static Activity open(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return next();
    }

    /**
     * Opens a screen directly with an explicit intent. setup runs it from create through resume,
     * and StartApp.settle waits before the screen is returned.
     */
    private static Activity start(Class<? extends Activity> type) {
        Activity screen = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
        StartApp.settle(screen);
        return screen;
    }
}
