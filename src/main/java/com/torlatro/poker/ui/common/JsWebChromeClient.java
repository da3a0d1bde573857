/*
 * Chrome client for WebViewFragment's WebView that shows JavaScript alert and confirm prompts as
 * app dialogs, whose button listeners complete the JsResult. It also reports load progress to the
 * activity window and syncs cookies once a page finishes.
 */
package com.torlatro.poker.ui.common;

import android.view.Window;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.torlatro.poker.utils.DialogUtils;

public class JsWebChromeClient extends cn.pedant.SafeWebViewBridge.InjectedChromeClient {
    
    final WebViewFragment  fragment;

    public JsWebChromeClient(WebViewFragment fragment, String name, Class object) {
        super(name, object);
        this.fragment = fragment;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
        DialogUtils.showTextMessageWithButton(fragment.getActivity(),
                message,
                android.R.string.ok, new JsAlertListener(this,result));
        return super.onJsAlert(view, url, message, result);
    }
    
    @Override
    public boolean onJsConfirm(WebView view, String url, final String message,
            final JsResult result) {
        // No title; Cancel cancels and OK confirms the same JsResult.
        DialogUtils.showTwoButtonDialog(
                fragment.getActivity(),
                null,
                message,
                android.R.string.cancel,
                new JsCancelListener(this,result), android.R.string.ok,
                new JsConfirmListener(this,result));
        return super.onJsConfirm(view, url, message, result);
    }
    
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // getActivity is null while the fragment is detached, so the update is skipped then.
        if (fragment.getActivity() != null) {
            // Window progress runs from 0 to 10000, so a page progress of 45 becomes 4500.
            fragment.getActivity().getWindow().setFeatureInt(Window.FEATURE_PROGRESS, newProgress * 100);
        }
        if (newProgress == 100) {
            // At 100 the page has finished loading, so cookies are flushed to storage.
            CookieSyncManager.getInstance().sync();
        }
    }
}
