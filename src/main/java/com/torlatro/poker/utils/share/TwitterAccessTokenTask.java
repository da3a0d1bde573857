/*
 * Completes the OAuth exchange off the main thread, trading the helper's request token and the
 * verifier for an access token while a progress dialog shows.
 */
package com.torlatro.poker.utils.share;

import android.os.AsyncTask;
import android.widget.Toast;

import com.torlatro.poker.R;
import com.torlatro.poker.config.UserPrefs;
import com.lanmenex.devkit.core.util.LogUtils;

import twitter4j.TwitterException;
import twitter4j.auth.AccessToken;

/**
 * Second OAuth step: trades the verifier for an access token, stores it, then makes the pending
 * post.
 */
class TwitterAccessTokenTask extends AsyncTask<String, Void, AccessToken> {

    private final TwitterShareHelper helper;

    TwitterAccessTokenTask(TwitterShareHelper helper) {
        this.helper = helper;
    }

    @Override
    protected void onPreExecute() {
        helper.showProgress(R.string.loading);
    }

    @Override
    protected AccessToken doInBackground(String... verifier) {
        try {
            // Only the first argument is read; a TwitterException is logged and turned into null
            // for onPostExecute.
            return helper.twitter.getOAuthAccessToken(helper.requestToken, verifier[0]);
        } catch (TwitterException e) {
            LogUtils.error(e.getMessage(), e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(AccessToken accessToken) {
        helper.dismissProgress();
        // Null means the exchange failed: an error toast shows and nothing is stored or posted.
        if (accessToken == null) {
            Toast.makeText(helper.activity, R.string.facebook_share_error, Toast.LENGTH_SHORT).show();
            return;
        }
        UserPrefs.setTwitterAccessToken(accessToken.getToken());
        UserPrefs.setTwitterAccessTokenSecret(accessToken.getTokenSecret());
        // The post task starts only after the new token and secret are saved, and it is given the
        // helper's token and tokenSecret fields.
        new TwitterPostTask(helper).execute(helper.token, helper.tokenSecret);
    }
}
