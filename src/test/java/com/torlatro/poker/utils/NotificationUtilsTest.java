/*
 * Posts two notifications through NotificationUtils, each under the id its AppNotification
 * computes: a club-apply notice whose bundle holds club id 7, and a game notice. It then counts
 * the manager's active notifications after each cancel call. The game notice goes away when
 * cancelled by its chat id, and the club notice when cancelled by the club id.
 */
package com.torlatro.poker.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.torlatro.poker.MyApplication;
import com.torlatro.poker.data.AppNotification;
import com.torlatro.poker.data.NotificationType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Chat and club-apply notices are shown; opening the chat or the club's apply list clears its own. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class NotificationUtilsTest {

    @Test
    public void chatAndClubApplyNoticesAreShownAndCancelled() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Bundle bundle = new Bundle();
        // The later cancelGroupNotice(7) has to remove this notice, which ties the group cancel to
        // the club id in this bundle.
        bundle.putInt("extra_club_id", 7);
        AppNotification notice = AppNotification.create("Ann asks to join", NotificationType.TYPE_CLUB_APPLY, bundle);
        NotificationUtils.showNotification(context, notice, notice.computeNotificationId());
        AppNotification chat = AppNotification.create("Your table starts", NotificationType.TYPE_GAME, new Bundle());
        NotificationUtils.showNotification(context, chat, chat.computeNotificationId());
        // Two active notifications show that the two computed ids differ; notifying again under an
        // equal id would replace the first notification.
        assertEquals(2, shadowOf(manager).size());

        // Cancelling by the game notice's chat id must drop only that notice and leave the club
        // notice, so the count goes from two to one.
        NotificationUtils.cancelChatNotice(chat.getChatId());
        assertEquals(1, shadowOf(manager).size());
        NotificationUtils.cancelGroupNotice(7);
        assertEquals(0, shadowOf(manager).size());
    }
}
