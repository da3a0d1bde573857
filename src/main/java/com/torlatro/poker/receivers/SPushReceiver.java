/*
 * Broadcast receiver that reacts to connectivity changes and to a login action by starting
 * SPushService and driving the game socket. On connect it starts the service and queues
 * GameSocket.startWork through GameUtils.execute. On disconnect it queues GameSocket.disconnect
 * the same way and calls MessageSendManager.clearAll. Any other action is only logged.
 */
package com.torlatro.poker.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.torlatro.poker.services.SPushService;
import com.torlatro.poker.socket.GameSocket;
import com.torlatro.poker.utils.GameUtils;
import com.torlatro.poker.utils.MessageSendManager;
import com.lanmenex.devkit.core.util.LogUtils;
import com.lanmenex.devkit.core.util.DeviceUtils;

public class SPushReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(final Context context, Intent intent) {
    String action = intent.getAction();
    LogUtils.debug("action:" + action);
    if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
      if (DeviceUtils.isNetworkAvailable(context)) {
        LogUtils.info("net connect");
        startPushService(context);
        GameUtils.execute(new Runnable() {
          @Override
          public void run() {
            GameSocket.getInstance()
              .startWork();
          }
        });
      } else {
        LogUtils.info("net disconnect");
        GameUtils.execute(new Runnable() {
          @Override
          public void run() {
            GameSocket.getInstance()
              .disconnect();
          }
        });
        // Called directly on the receiver's thread, not through GameUtils.execute like the socket
        // call above.
        MessageSendManager.getInstance().clearAll();
      }
      return;
    }

    if (TextUtils.equals(action, "torlatro.yongche.im.login")) {
      startPushService(context);
      return;
    }
  }

  /**
   * Uses startService, so if SPushService already runs only its onStartCommand runs again, which
   * re-reads the login state.
   */
  void startPushService(Context context) {
    context.startService(new Intent(context, SPushService.class));
  }
}
