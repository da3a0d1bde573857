package com.torlatro.poker.api2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanmenex.devkit.volley.VolleyHelper;
import com.torlatro.poker.MyApplication;
import com.torlatro.poker.api.AudioApi;
import com.torlatro.poker.api.UserRequests;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.model.ContactItem;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.http.ApiServer;

/** One request of each kind through the real api2 classes against the HTTP stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ApiClientTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    private static <T> T await(Callable<T> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        T value;
        while ((value = done.call()) == null || Boolean.FALSE.equals(value)) {
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return value;
    }

    private static <T> T send(Request<?> request, final AtomicReference<T> answer) throws Exception {
        VolleyHelper.getInstance(RuntimeEnvironment.getApplication()).execute(request);
        return await(answer::get);
    }

    private static <T> Response.Listener<T> into(final AtomicReference<T> answer) {
        return answer::set;
    }

    @Test
    public void formRequestRegistersAndParsesTheUser() throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_account", "form@example.com");
        params.put("user_password", "pw-form1");
        params.put("user_sex", "2");
        params.put("user_nick", "Formy");
        AtomicReference<ContactItem> user = new AtomicReference<ContactItem>();
        send(UserRequests.saveRegInfo(params, into(user), null), user);
        assertEquals("Formy", user.get().getName());
        assertTrue(user.get().getContactId() > 0);
        assertTrue(user.get().getEmail().length() > 0); // the user_token
    }

    @Test
    public void multipartUploadHandsBackTheServedUrl() throws Exception {
        File voice = File.createTempFile("voice", ".amr");
        byte[] bytes = "#!AMR\n\u0001\u0002 recorded".getBytes("ISO-8859-1");
        Files.write(voice.toPath(), bytes);
        AtomicReference<String> url = new AtomicReference<String>();
        AudioApi.upload(RuntimeEnvironment.getApplication(), voice.getPath(), into(url), null);
        await(url::get);
        assertTrue(url.get(), url.get().startsWith("http://" + ApiServer.HOST + "/"));
        try (InputStream in = new URL(url.get()).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void serverErrorCodeIsShownAsToast() throws Exception {
        VolleyHelper.getInstance(RuntimeEnvironment.getApplication()).execute(UserRequests.login(
                "nobody@example.com", "wrong1", into(new AtomicReference<ContactItem>()),
                new ErrorHandler(RuntimeEnvironment.getApplication())));
        assertEquals("Wrong account or password", await(ShadowToast::getTextOfLatestToast));
    }

    @Test
    public void code4LogsTheUserOut() throws Exception {
        ContactItem stale = new ContactItem();
        stale.setContactId(424242);
        UserPrefs.setUserId(424242);
        UserPrefs.setCurrentUser(stale);
        VolleyHelper.getInstance(RuntimeEnvironment.getApplication()).execute(UserRequests.getMyInfo(
                into(new AtomicReference<ContactItem>()), null));
        await(() -> !UserPrefs.isLoggedIn());
        assertNull(UserPrefs.getCurrentUser());
    }
}
