package com.lanmenex.devkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.lanmenex.devkit.core.crypto.HmacUtils;
import com.lanmenex.devkit.core.util.StringUtils;
import com.lanmenex.devkit.util.codec.PasswordEncoder;
import com.lanmenex.devkit.util.prefs.PrefsManager;
import com.lanmenex.devkit.util.prefs.PrefsStore;
import com.torlatro.poker.model.ContactItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DevkitRulesTest {

    @Test
    public void registerAndLoginSendTheSamePasswordForm() {
        // RegisterStep2Activity and UserRequests.login/getPassword all send PasswordEncoder.encode.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", PasswordEncoder.encode("abc"));
        assertNotEquals(PasswordEncoder.encode("abc"), PasswordEncoder.encode("abd"));
    }

    @Test
    public void hmacHeaderIsHexHmacSha256() {
        // RFC 4231 test case 2, encoded as ApiHelper.buildHeaders does.
        assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843",
                StringUtils.encode(HmacUtils.sign("what do ya want for nothing?", "Jefe")));
    }

    @Test
    public void prefsStoreKeepsSerializableBeansEncryptedOrNot() {
        Context context = RuntimeEnvironment.getApplication();
        ContactItem user = new ContactItem();
        user.setContactId(3);
        user.setName("Bo");
        for (boolean encrypt : new boolean[] {true, false}) {
            PrefsStore store = PrefsManager.get(context, "test" + encrypt, encrypt);
            store.putObject("user", user);
            assertEquals("Bo", store.getObject("user", ContactItem.class).getName());
            store.remove("user");
            assertNull(store.getObject("user", ContactItem.class));
        }
        PrefsStore encrypted = PrefsManager.get(context, "secret", true);
        encrypted.putString("token", "t0k");
        assertEquals("t0k", encrypted.getString("token"));
        assertNotEquals("t0k", context.getSharedPreferences("secret", Context.MODE_PRIVATE).getString("token", null));
    }
}
