/*
 * Answers the repeating alarm broadcast that SPushService schedules by passing the context to
 * MyApplication.wakeUpServices; it does not check the intent's action.
 */
package com.torlatro.poker.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torlatro.poker.MyApplication;
import com.lanmenex.devkit.core.util.LogUtils;

public class WakeServiceReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    LogUtils.info("WakeServiceReceiver receive");
    MyApplication.wakeUpServices(context);
  }

}
