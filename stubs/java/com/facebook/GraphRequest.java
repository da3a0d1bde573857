// Stand-in for the Facebook SDK's GraphRequest: /me answers the signed-in stand-in identity (name from system property facebook.standin.name).
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(me(), new GraphResponse());
            }
        });
    }

    /** The profile of the token's user, or null when the token is not the signed-in one. */
    private JSONObject me() {
        AccessToken currentToken = AccessToken.getCurrentAccessToken();
        if (accessToken == null || currentToken == null || !accessToken.getToken().equals(currentToken.getToken())) {
            return null;
        }
        try {
            return new JSONObject().put("id", accessToken.getUserId())
                    .put("name", System.getProperty("facebook.standin.name", "Stand-in User"));
        } catch (JSONException e) {
            return null;
        }
    }
}
