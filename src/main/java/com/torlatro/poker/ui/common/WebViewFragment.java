/*
 * Fragment that shows the page at url in a JavaScript-enabled WebView and can share an image.
 * setupWebView configures and loads the page, so webView, title and url must be set before it
 * runs. A TextHolder event starts an image download whose result opens the ShareDialog created in
 * onActivityCreated.
 */
package com.torlatro.poker.ui.common;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import com.torlatro.poker.R;
import com.torlatro.poker.notify.text.TextHolder;
import com.torlatro.poker.ui.BaseFragment;
import com.torlatro.poker.utils.share.ShareDialog;
import com.lanmenex.devkit.volley.VolleyHelper;

public class WebViewFragment extends BaseFragment {


	public WebView webView;

	ShareDialog shareHelper;

	String title;
	
	String url;
	
	@SuppressLint("SetJavaScriptEnabled")
	void setupWebView(){

		if(getActivity() != null){
			getActivity().setTitle(title);
		}
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebPageClient(this));
        // Shows JavaScript dialogs as app dialogs and reports progress; JsBridge is passed as the
        // injected type.
        webView.setWebChromeClient(new JsWebChromeClient(this, "Kkpoker", JsBridge.class));
		webView.requestFocus();
		webView.requestFocusFromTouch();
		// The listener consumes every long press, so the WebView's own long-press handling does
		// not run.
		webView.setOnLongClickListener(new WebViewLongClickListener(this));

		if(Build.VERSION.SDK_INT >=19){
			webView.getSettings().setLoadsImagesAutomatically(true);
		}else{
			webView.getSettings().setLoadsImagesAutomatically(false);
		}

		webView.loadUrl(url);
		com.lanmenex.devkit.core.util.LogUtils.log(url);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		shareHelper = new ShareDialog(getActivity());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// shareHelper exists only from onActivityCreated on; it receives every result.
		shareHelper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registered for the fragment's whole life; onDestroy unregisters before destroying the
		// WebView.
		de.greenrobot.event.EventBus.getDefault().register(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		de.greenrobot.event.EventBus.getDefault().unregister(this);
		webView.destroy();
	}

    /**
     * EventBus delivers this on the main thread; first is the share name, second the image URL.
     */
    public void onEventMainThread(TextHolder holder){
    	String name = holder.getFirst();
        String url = holder.getSecond();
        showProgress(R.string.loading);
        VolleyHelper.getInstance(getActivity()).getImageLoader().get(url, new ImageLoadListener(this, url, name));
	}

	@Override
	public void onPause() {
		super.onPause();
		webView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		webView.onResume();
	}
}
