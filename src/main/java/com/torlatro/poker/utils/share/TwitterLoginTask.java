/*
 * Runs the first step of the OAuth login with Twitter through twitter4j on a background thread.
 * Before the request, the helper's loading dialog shows. In the background, a request token is
 * fetched for the configured callback URL. Afterwards the dialog closes, and then either an error
 * toast shows or the token is stored on the helper and its authorization page opens for a result.
 */
package com.torlatro.poker.utils.share;

import android.os.AsyncTask;
import android.widget.Toast;

import com.torlatro.poker.R;
import com.torlatro.poker.config.TwitterConfig;
import com.torlatro.poker.ui.common.WebViewActivity;
import com.lanmenex.devkit.core.util.LogUtils;

import twitter4j.TwitterException;
import twitter4j.auth.RequestToken;

/**
 * First OAuth step: gets a request token and opens Twitter's authorization page in the web screen,
 * whose callback returns the verifier to the helper (request code 1003).
 */
class TwitterLoginTask extends AsyncTask<Void, Void, RequestToken> {

    private final TwitterShareHelper helper;

    TwitterLoginTask(TwitterShareHelper helper) {
        this.helper = helper;
    }

    @Override
    protected void onPreExecute() {
        helper.showProgress(R.string.loading);
    }

    @Override
    protected RequestToken doInBackground(Void... params) {
        try {
            return helper.twitter.getOAuthRequestToken(TwitterConfig.getCallbackUrl());
        } catch (TwitterException e) {
            LogUtils.error(e.getMessage(), e);
            // Null tells onPostExecute that the request failed.
            return null;
        }
    }

    @Override
    protected void onPostExecute(RequestToken requestToken) {
        helper.dismissProgress();
        if (requestToken == null) {
            Toast.makeText(helper.activity, R.string.facebook_share_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // Kept on the helper for the step that follows the web screen's result.
        helper.requestToken = requestToken;
        WebViewActivity.builder(helper.activity).url(requestToken.getAuthorizationURL()).startForResult(1003);
    }
}
