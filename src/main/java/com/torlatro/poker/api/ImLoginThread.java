/*
 * Background thread that, when a user is logged in, builds the IM login details and hands them,
 * with the message handler, to ImClient.init. The details come from device info, server config and
 * stored credentials. ImMessageHandler starts it from onClosed, so these device and preference
 * lookups run on this thread rather than the caller's.
 */
package com.torlatro.poker.api;

import android.os.Build;

import com.torlatro.poker.MyApplication;
import com.torlatro.poker.config.ServerConfig;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.utils.DeviceIdUtils;
import com.lanmenex.devkit.core.util.DeviceUtils;
import com.lanmenex.devkit.core.util.LogUtils;

import torlatro.im.listener.LoginInfo;
import torlatro.im.packet.ImClient;

class ImLoginThread extends Thread {
    final ImMessageHandler handler;

    ImLoginThread(ImMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // When logged out, the thread ends without touching ImClient, so no connection is
        // attempted.
        if (UserPrefs.isLoggedIn()) {
            LoginInfo loginInfo = new LoginInfo();
            loginInfo.setAppVersion(DeviceUtils.getVersionName(MyApplication.getInstance()));
            loginInfo.setModel(Build.MODEL);
            loginInfo.setHost(ServerConfig.getImHost());
            loginInfo.setPort(ServerConfig.getImPort());
            loginInfo.setPlatform("android");
            loginInfo.setUserId((long) UserPrefs.getUserId());
            String token = UserPrefs.getUserToken();
            loginInfo.setToken(token);
            loginInfo.setDeviceId(DeviceIdUtils.getDeviceIdentifier(MyApplication.getInstance()));
            ImClient.getInstance().init(handler, loginInfo);
            LogUtils.log("login");
        }
    }
}
