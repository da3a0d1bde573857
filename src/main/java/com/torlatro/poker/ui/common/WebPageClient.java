/*
 * Drives a WebView hosted by a WebViewFragment. Every link loads in the same view, and certificate
 * errors stop the load. The host activity's progress spinner and title follow each page's start
 * and finish. When a finished page's URL begins with the Twitter callback URL, the oauth_verifier
 * query value goes back to the calling activity as a RESULT_OK extra, and the activity closes,
 * which ends the sign-in flow.
 */
package com.torlatro.poker.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torlatro.poker.config.TwitterConfig;
import com.lanmenex.devkit.core.util.LogUtils;

public class WebPageClient extends WebViewClient {


    final WebViewFragment fragment;

    public WebPageClient(WebViewFragment webViewFragment) {
        fragment = webViewFragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps navigation inside this view instead of
        // handing the link to another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        sslErrorHandler.cancel();// 证书错误时取消加载页面内容。
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Image loading is switched on once a page has finished, in case the settings had it
        // turned off while loading.
        if (!view.getSettings().getLoadsImagesAutomatically()) {
            view.getSettings().setLoadsImagesAutomatically(true);
        }
        LogUtils.debug("onPageFinished URL: " + url);
        CookieSyncManager.getInstance().sync();
        // The fragment may already be detached, in which case getActivity() is null and the
        // spinner and title updates are skipped.
        if (fragment.getActivity() != null) {
            fragment.getActivity().setProgressBarIndeterminateVisibility(false);
        }
        if (fragment.getActivity() != null) {
            fragment.getActivity().setTitle(view.getTitle());
        }
        // For example, a finished URL of the callback address followed by
        // ?oauth_token=a&oauth_verifier=b yields the verifier b. If the parameter is absent,
        // getQueryParameter returns null, and null is put in the result.
        if (url != null && url.startsWith(TwitterConfig.getCallbackUrl())) {
            Uri uri = Uri.parse(url);
            String verifier = uri.getQueryParameter("oauth_verifier");
            Intent intent = new Intent();
            intent.putExtra("oauth_verifier", verifier);
            fragment.getActivity().setResult(Activity.RESULT_OK, intent);
            fragment.getActivity().finish();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap bitmap) {
        LogUtils.debug("onPageStarted=" + url);
        if (fragment.getActivity() != null) {
            fragment.getActivity().setProgressBarIndeterminateVisibility(true);
        }
    }

    @Override
    public void onReceivedError(WebView webView, int i, String s, String url) {
        super.onReceivedError(webView, i, s, url);
        LogUtils.error("onReceivedError=" + url);
    }
}
