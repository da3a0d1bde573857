// Stand-in for the Facebook SDK's GameRequestDialog: a request reports success, its recipients taken from system property facebook.standin.friends (comma-separated ids).
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.GameRequestContent;

import java.util.ArrayList;
import java.util.List;

public class GameRequestDialog {

    public static final class Result {
        private final List<String> requestRecipients;

        Result(List<String> requestRecipients) {
            this.requestRecipients = requestRecipients;
        }

        public List<String> getRequestRecipients() {
            return requestRecipients;
        }
    }

    private final Activity activity;
    private FacebookCallback<Result> callback;

    public GameRequestDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
        this.callback = callback;
    }

    /**
     * Shows no dialog and ignores the content, unlike the SDK; only success is posted, on the main
     * thread, with recipients taken from the property.
     */
    public void show(GameRequestContent content) {
        final List<String> recipients = new ArrayList<String>();
        for (String id : System.getProperty("facebook.standin.friends", "").split(",")) {
            if (id.trim().length() > 0) {
                recipients.add(id.trim());
            }
        }
        final FacebookCallback<Result> target = callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null && !activity.isFinishing()) {
                    target.onSuccess(new Result(recipients));
                }
            }
        });
    }
}
