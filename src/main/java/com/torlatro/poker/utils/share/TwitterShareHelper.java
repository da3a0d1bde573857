/*
 * Posts to Twitter through twitter4j, using consumer keys from TwitterConfig and access tokens
 * stored in UserPrefs. postStatus stores its two arguments, then either posts through
 * TwitterPostTask when both stored tokens are present or starts TwitterLoginTask to authorize. The
 * authorization result returns through onActivityResult with request code 1003, and its
 * oauth_verifier is handed to TwitterAccessTokenTask. Each of these task classes is constructed
 * with this helper.
 */
package com.torlatro.poker.utils.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;

import com.torlatro.poker.config.TwitterConfig;
import com.torlatro.poker.config.UserPrefs;

import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

public class TwitterShareHelper {
    Twitter twitter;
    private ProgressDialog progressDialog;
    Activity activity;

    public TwitterShareHelper(Activity activity) {
        this.activity = activity;
        initTwitter();
    }

    private void initTwitter() {
        // The twitter4j client is created once per helper, in the constructor.
        if (twitter == null) {
            ConfigurationBuilder confbuilder = new ConfigurationBuilder();
            Configuration conf = confbuilder.setOAuthConsumerKey(TwitterConfig.getApiKey())
                    .setOAuthConsumerSecret(TwitterConfig.getApiSecret()).build();
            TwitterFactory tf = new TwitterFactory(conf);
            twitter = tf.getInstance();

        }
    }

    /**
     * The dialog is indeterminate and cancelable, and only the most recent one is kept for
     * dismissProgress.
     */
    final void showProgress(int resId) {
        progressDialog = ProgressDialog
                .show(activity, null, activity.getString(resId), true, true);
    }

    private boolean hasAccessToken() {
        String accessToken = UserPrefs.getTwitterAccessToken();
        String accessTokenSecret = UserPrefs
                .getTwitterAccessTokenSecret();
        // Both the token and the secret must be non-empty. Otherwise the client's access token is
        // set to null.
        boolean hasAccessToken = (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(accessTokenSecret));
        if (hasAccessToken) {
            twitter.setOAuthAccessToken(new AccessToken(accessToken,
                    accessTokenSecret));
        } else {
            twitter.setOAuthAccessToken(null);
        }
        return hasAccessToken;
    }

    private void startAuthorization() {
        new TwitterLoginTask(this).execute();
    }

    RequestToken requestToken;

    final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a successful result for request code 1003 continues; any other result does nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 1003) {
            String verifier = intent.getStringExtra("oauth_verifier");
            new TwitterAccessTokenTask(TwitterShareHelper.this)
                    .execute(verifier);
        }
    }

    public void postStatus(String token, String tokenSecret) {
        // Both arguments are stored before the token check and are the same values passed to
        // TwitterPostTask.
        this.token = token;
        this.tokenSecret = tokenSecret;
        if (!hasAccessToken()) {
            startAuthorization();
        } else {
            new TwitterPostTask(TwitterShareHelper.this)
                    .execute(token, tokenSecret);
        }
    }

    String token;
    String tokenSecret;
}
