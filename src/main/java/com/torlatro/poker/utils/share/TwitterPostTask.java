/*
 * Posts a status update off the main thread through the helper's twitter client, optionally with a
 * picture file. The helper's loading dialog shows around the request, and a success or error toast
 * shows at the end.
 */
package com.torlatro.poker.utils.share;

import android.os.AsyncTask;
import android.widget.Toast;

import com.torlatro.poker.R;
import com.lanmenex.devkit.core.util.LogUtils;

import java.io.File;

import twitter4j.StatusUpdate;
import twitter4j.TwitterException;

/**
 * Posts a status with its picture: execute(text, imagePath).
 */
class TwitterPostTask extends AsyncTask<String, Void, Boolean> {

    private final TwitterShareHelper helper;

    TwitterPostTask(TwitterShareHelper helper) {
        this.helper = helper;
    }

    @Override
    protected void onPreExecute() {
        helper.showProgress(R.string.loading);
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // execute must pass two strings, the text and then an image path or null, because
        // params[1] is read either way.
        StatusUpdate status = new StatusUpdate(params[0]);
        if (params[1] != null) {
            status.setMedia(new File(params[1]));
        }
        try {
            helper.twitter.updateStatus(status);
            return true;
        } catch (TwitterException e) {
            LogUtils.error(e.getMessage(), e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean posted) {
        helper.dismissProgress();
        // A TwitterException returns false, so any failed request ends in the error toast.
        Toast.makeText(helper.activity, posted ? R.string.facebook_share_success : R.string.facebook_share_error,
                Toast.LENGTH_SHORT).show();
    }
}
