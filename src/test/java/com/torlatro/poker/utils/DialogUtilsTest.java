/*
 * Opens a one-button message dialog and then a two-button confirm dialog on the same activity. It
 * clicks each dialog's own button and checks that closing the first leaves the second showing
 * until the second's right button is pressed.
 */
package com.torlatro.poker.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.torlatro.poker.MyApplication;
import com.torlatro.poker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** With two dialogs open, a button closes only its own dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class DialogUtilsTest {

    @Test
    public void eachButtonDismissesItsOwnDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog alert = DialogUtils.showTextMessage(activity, "Saved");
        Dialog confirm = DialogUtils.showTwoButtonDialog(activity, null, "Leave?", android.R.string.cancel, null,
                android.R.string.ok, null);
        // tv_center and tv_right are looked up on each Dialog, not on the activity, so each click
        // reaches that dialog's own button even though both dialogs use the same layout ids.
        alert.findViewById(R.id.tv_center).performClick();
        assertFalse(alert.isShowing());
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.tv_right).performClick();
        assertFalse(confirm.isShowing());
    }
}
