/*
 * Connects the WebView to WebViewFragment through an OnViewChangedNotifier. onCreate registers
 * this fragment with its own notifier and copies the url and title arguments into inherited
 * fields. Once the view exists, onViewCreated fires the notifier, which looks up R.id.webView and
 * calls setupWebView. The root view is held only between onCreateView and onDestroyView, so
 * findViewById answers null outside that window.
 */
package com.torlatro.poker.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.torlatro.poker.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WebViewFragment2
        extends
        WebViewFragment implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public static WebViewFragmentBuilder createBuilder() {
        return new WebViewFragmentBuilder();
    }

    /**
     * 读取 Fragment 参数
     */
    private void readArguments() {
        // Each field is overwritten only when its key is present, so a missing key keeps the
        // superclass's current value. The keys match those written by WebViewFragmentBuilder.
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("url")) {
                this.url = arguments.getString("url");
            }
            if (arguments.containsKey("title")) {
                this.title = arguments.getString("title");
            }
        }
    }


    @Override
    public void onViewChanged(HasViews hasViews) {
        this.webView = (android.webkit.WebView) hasViews.findViewById(R.id.webView);
        setupWebView();
    }

    @Override
    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only for the length of this call, so that the registration in
        // initInjector goes to this fragment's injector; the previous notifier is then restored.
        OnViewChangedNotifier cur = OnViewChangedNotifier.replaceNotifier(injector);
        initInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(cur);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the superclass supplies no view, the activity_webview layout is inflated, and it must
        // contain R.id.webView for onViewChanged to find it.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_webview, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after rootView is set, so findViewById can resolve the WebView before
        // setupWebView uses it.
        injector.notifyViewChanged(this);
    }

    private void initInjector(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

}
