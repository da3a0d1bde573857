package com.torlatro.poker;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.event.count.CountMarker;
import com.torlatro.poker.event.count.CountSignal;
import com.torlatro.poker.model.ContactItem;
import com.torlatro.poker.receivers.SPushReceiver;
import com.torlatro.poker.services.SPushService;
import com.torlatro.poker.services.WorkServices_;
import com.torlatro.poker.socket.GameSocket;
import com.torlatro.poker.ui.user.login.LoginActivity_;

import de.greenrobot.event.EventBus;
import torlatro.im.packet.ImClient;

/**
 * The application: holds the instance every class reads as its context, the session at login and
 * logout, and starts the push service and the setup-config fetch.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        // Connectivity broadcasts reach only receivers registered at runtime.
        registerReceiver(new SPushReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        if (UserPrefs.isLoggedIn()) {
            startService(new Intent(this, SPushService.class));
        }
        WorkServices_.createBuilder(this).fetchSetupConfig().startService();
    }

    /** Brings that activity to the top of the task, finishing the ones above it. */
    public static void returnToActivity(Class<?> activity) {
        Intent intent = new Intent(instance, activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        instance.startActivity(intent);
    }

    /** Called by every wake-up alarm: restarts the push service if it is not running. */
    public static void wakeUpServices(Context context) {
        if (!SPushService.running) {
            context.startService(new Intent(context, SPushService.class));
        }
    }

    /** The user's token comes in getEmail() of the login and register answers. */
    public void onLogin(ContactItem user) {
        UserPrefs.setUserId(user.getContactId());
        UserPrefs.setUserToken(user.getEmail());
        UserPrefs.setCurrentUser(user);
        sendBroadcast(new Intent("torlatro.yongche.im.login").setPackage(getPackageName()));
        EventBus.getDefault().post(new CountSignal());
    }

    public void logout() {
        UserPrefs.clearCurrentUser();
        // Logged out, the service's start command stops IM.
        startService(new Intent(this, SPushService.class));
        GameSocket.getInstance().disconnect();
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancelAll();
        EventBus.getDefault().post(new CountMarker());
        Intent intent = new Intent(this, LoginActivity_.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /** After the server addresses changed: drops the IM and game connections to the old ones. */
    public void resetState() {
        ImClient.getInstance().flush();
        GameSocket.getInstance().disconnect();
    }
}
