package com.torlatro.poker.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torlatro.poker.MyApplication;
import com.lanmenex.devkit.a.g.a_2;

/**
 * Target of the repeating alarm that SPushService.scheduleWakeup sets; every delivery calls
 * MyApplication.wakeUpServices.
 */
public class WakeServiceReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    a_2.c("WakeServiceReceiver receive");
    MyApplication.wakeUpServices(context);
  }

}
