/*
 * Long-running service that keeps the IM connection going and turns EventBus events into system
 * notifications. onCreate sets the running flag, logs in to IM, registers with EventBus at
 * priority 1 and schedules a 15-minute inexact wake-up alarm aimed at WakeServiceReceiver.
 * onDestroy clears the flag, unregisters, drops the wake lock and cancels the alarm, but leaves IM
 * alone. Signal events hold a partial wake lock until 3 seconds after the latest signal, and
 * WakeLockHandler does the release. The other handlers check the read flag and mute settings, put
 * the target chat or club into a Bundle and pass an AppNotification to NotificationUtils.
 */
package com.torlatro.poker.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;

import de.greenrobot.event.EventBus;

import com.torlatro.poker.api.ImMessageHandler;
import com.torlatro.poker.chat.ChatDao;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.data.AppNotification;
import com.torlatro.poker.data.NotificationType;
import com.torlatro.poker.event.ClubApplyEvent;
import com.torlatro.poker.event.ClubApplyNotice;
import com.torlatro.poker.event.ClubMessage;
import com.torlatro.poker.event.ClubStatus;
import com.torlatro.poker.event.GameCreateEvent;
import com.torlatro.poker.event.ProfileNotice;
import com.torlatro.poker.event.Signal;
import com.torlatro.poker.model.TableRecord;
import com.torlatro.poker.receivers.WakeServiceReceiver;
import com.torlatro.poker.utils.NotificationUtils;
import com.lanmenex.devkit.core.util.LogUtils;
import torlatro.im.packet.ImClient;

public class SPushService extends Service {

  /**
   * Static flag that is true between onCreate and onDestroy, so other code can tell whether the
   * service is alive.
   */
  public static boolean running = false;

  /**
   * Static, so once startIm creates it, the same handler is reused by later service instances.
   */
  private static ImMessageHandler imLoginHelper;
  private PowerManager.WakeLock wakeLock;

  private AlarmManager alarmManager;
  private PendingIntent wakeupIntent;

  Handler handler = new WakeLockHandler(this);


  /**
   * Elapsed-realtime wake-up alarm that first fires after 15 minutes and then roughly every 15
   * minutes; being inexact, the system may shift it to batch with other alarms. The same intent
   * and request code 0 yield a matching PendingIntent, so a repeat call replaces the earlier alarm
   * rather than adding one.
   */
  private void scheduleWakeup() {
    alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
    Intent intent = new Intent(this, WakeServiceReceiver.class);
    intent.setAction("torlatro.yongche.action.wakeup.spush");
    wakeupIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
      AlarmManager.INTERVAL_FIFTEEN_MINUTES, AlarmManager.INTERVAL_FIFTEEN_MINUTES, wakeupIntent);
  }

  /**
   * Skips cancelling when scheduleWakeup never ran, since alarmManager is only assigned there.
   */
  private void cancelWakeup() {
    if (alarmManager != null) {
      alarmManager.cancel(wakeupIntent);
    }
  }

  /**
   * Each call releases any lock still held, then creates and acquires a new partial wake lock and
   * stores it. The CPU stays on while the lock is held.
   */
  private void acquireWakeLock() {
    releaseWakeLock();
    PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
    wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "SPushLock");
    wakeLock.acquire();
  }

  /**
   * Package-visible so WakeLockHandler can call it. Nulling the field makes a second call a no-op,
   * so one lock is never released twice.
   */
  final void releaseWakeLock() {
    if (wakeLock != null) {
      wakeLock.release();
      wakeLock = null;
    }
  }

  /**
   * Called from both onCreate and onStartCommand, so a fresh start calls onClosed (the IM login) twice.
   */
  public void startIm() {
    if (imLoginHelper == null) {
      imLoginHelper = new ImMessageHandler();
    }
    LogUtils.info("imLogin");
    imLoginHelper.onClosed();
  }

  /**
   * Only flushes the ImClient singleton; imLoginHelper is kept.
   */
  public void stopIm() {
    LogUtils.info("imLogout");
    ImClient.getInstance().flush();
  }

  @Override
  public IBinder onBind(Intent arg0) {
    // Binding is not offered: always returns null, so the service works only through startService.
    LogUtils.info("receive Intent" + arg0.getAction());
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    running = true;
    startIm();
    // Priority 1 puts this subscriber ahead of default-priority subscribers to the same event when
    // they share a delivery thread.
    EventBus.getDefault().register(this, 1);
    scheduleWakeup();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    running = false;
    EventBus.getDefault().unregister(this);
    releaseWakeLock();
    cancelWakeup();
  }

  public void onEventMainThread(ClubApplyEvent event) {
    // Null or already-read events produce nothing; otherwise the event's club goes into the Bundle
    // as extra_chat.
    if (event != null && !event.isRead()) {
      Bundle bundle = new Bundle();

      bundle.putSerializable("extra_chat", event.getClub());
      AppNotification notification = AppNotification.create(event.getMessage(), NotificationType.TYPE_GAME, bundle);
      // AppNotification.create may return null, and then nothing is shown.
      if (notification != null) {
        NotificationUtils.showNotification(this, notification,
          notification.computeNotificationId());
      }
    }
  }

  /**
   * Same flow as the ClubApplyEvent handler, with the same game notification type.
   */
  public void onEventMainThread(ClubMessage event) {
    if (event != null && !event.isRead()) {
      Bundle bundle = new Bundle();
      bundle.putSerializable("extra_chat", event.getClub());
      AppNotification notification = AppNotification.create(event.getMessage(), NotificationType.TYPE_GAME, bundle);
      if (notification != null) {
        NotificationUtils.showNotification(this, notification,
          notification.computeNotificationId());
      }
    }
  }

  public void onEventMainThread(GameCreateEvent event) {
    // Skips null events, read events, events without a game and events whose type is 1.
    if (event == null || event.isRead() || event.getGame() == null || event.getType() == 1)
      return;

    Bundle bundle = new Bundle();

    // A positive seated-player value is used as the key for UserPrefs.isMuteNotify, and a false
    // result stops here. A value of 0 or less skips this check and goes straight to the chat
    // lookup.
    if (event.getGame().getSeatedPlayers() > 0 && !UserPrefs.isMuteNotify(event.getGame().getSeatedPlayers())) {
      return;
    }
    // Looks up the club chat for that same value and the current user id; if none is found,
    // nothing is shown.
    TableRecord t = ChatDao.findClubChat(this, event.getGame().getSeatedPlayers(), UserPrefs.getUserId());
    if (t != null) {
      bundle.putSerializable("extra_chat", t);
      AppNotification notification = AppNotification.create(event.getText(), NotificationType.TYPE_GAME, bundle);
      if (notification != null) {
        NotificationUtils.showNotification(this, notification,
          notification.computeNotificationId());
      }
    }

  }

  public void onEventMainThread(Signal event) {
    // Each signal renews the lock and pushes the release back. With one signal at 0 ms and another
    // at 2000 ms, removeMessages drops the first pending release, so the CPU stays awake until
    // 5000 ms.
    acquireWakeLock();
    handler.removeMessages(1);
    handler.sendEmptyMessageDelayed(1, 3000);
  }

  public void onEventMainThread(ClubApplyNotice event) {
    // Ignores null events, ids of 0 or less, read events and clubs for which isMuteNotify returns
    // false. Only the club id goes into the Bundle, under extra_club_id.
    if (event == null || event.getId() <= 0 || event.isRead() || !UserPrefs.isMuteNotify(event.getId())) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putInt("extra_club_id", event.getId());

    AppNotification notification = AppNotification.create(event.getText(), NotificationType.TYPE_CLUB_APPLY, bundle);
    if (notification != null) {
      NotificationUtils.showNotification(this, notification,
        notification.computeNotificationId());
    }
  }

  public void onEventMainThread(ProfileNotice event) {
    // Read events and events without a profile are skipped, and the notification carries no
    // Bundle.
    if (event.isRead() || event.getProfile() == null) {
      return;
    }

    AppNotification notification = AppNotification.create(event.getText(), NotificationType.TYPE_FRIENDS_APPLY, null);
    if (notification != null) {
      NotificationUtils.showNotification(this, notification,
        notification.computeNotificationId());
    }
  }

  public void onEventMainThread(ClubStatus event) {
    if (event.isRead()) {
      return;
    }

    // This club record is both the extra_chat payload and, through getExtra, the notification
    // text.
    TableRecord table = event.getClub();
    Bundle bundle = new Bundle();
    bundle.putSerializable("extra_chat", table);
    AppNotification notification = AppNotification.create(table.getExtra(), NotificationType.TYPE_SYSTEM, bundle);
    if (notification != null) {
      NotificationUtils.showNotification(this, notification,
        notification.computeNotificationId());
    }

  }

  @Override
  public int onStartCommand(Intent arg0, int arg1, int arg2) {
    boolean isLogin = UserPrefs.isLoggedIn();
    if (isLogin) {
      startIm();
    } else {
      stopIm();
    }
    return START_REDELIVER_INTENT;
  }
}
