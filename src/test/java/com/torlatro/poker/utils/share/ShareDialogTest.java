package com.torlatro.poker.utils.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;

import com.facebook.AccessToken;
import com.torlatro.poker.MyApplication;
import com.torlatro.poker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The share picker: Facebook signs in (stand-in) and shares; a missing app is reported. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ShareDialogTest {

    private Dialog openPicker(Activity activity) {
        ShareDialog picker = new ShareDialog(activity);
        picker.setShareContent("My table", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        picker.show2();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void facebookSharesThePicture() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        openPicker(activity).findViewById(R.id.btn_facebook).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(AccessToken.getCurrentAccessToken());
        assertEquals(activity.getString(R.string.facebook_share_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whatsappMissingIsReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        openPicker(activity).findViewById(R.id.btn_whatsapp).performClick();
        assertEquals(activity.getString(R.string.not_install_whatsapp), ShadowToast.getTextOfLatestToast());
    }
}
