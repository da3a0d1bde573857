// Stand-in for the Facebook SDK's LoginManager: a login signs in one local identity (id from system property facebook.standin.id) without a Facebook screen.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.UUID;

public class LoginManager {

    private static final long TOKEN_LIFETIME_MS = 60L * 24 * 60 * 60 * 1000;
    private static LoginManager instance;

    private FacebookCallback<LoginResult> callback;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** The latest registered callback receives the login results. */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        // The CallbackManager is ignored, while the SDK registers the callback with it.
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logIn(permissions);
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        logIn(permissions);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    /**
     * No login screen opens and the permissions are not checked: unlike the SDK, a token is made
     * at once and only success is posted.
     */
    private void logIn(Collection<String> permissions) {
        final AccessToken token = new AccessToken(UUID.randomUUID().toString(),
                System.getProperty("facebook.standin.id", "100000000000001"),
                new Date(System.currentTimeMillis() + TOKEN_LIFETIME_MS));
        AccessToken.setCurrentAccessToken(token);
        final LoginResult result = new LoginResult(token, new LinkedHashSet<String>(permissions));
        final FacebookCallback<LoginResult> target = callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onSuccess(result);
                }
            }
        });
    }
}
