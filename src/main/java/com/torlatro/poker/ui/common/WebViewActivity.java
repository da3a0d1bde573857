package com.torlatro.poker.ui.common;

import android.content.Context;
import android.content.Intent;

/**
 * The in-app browser: opens the "url" extra in a WebViewFragment2. Activity
 * results, e.g. the Twitter authorization (1003), go on to the fragment.
 */
public class WebViewActivity extends BaseWebViewActivity {

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webFragment != null) {
            webFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static class Builder extends org.rallalin.intent.ActivityIntent<Builder> {

        public Builder(Context context) {
            super(context, WebViewActivity.class);
        }

        public Builder url(String url) {
            return putExtra("url", url);
        }
    }
}
