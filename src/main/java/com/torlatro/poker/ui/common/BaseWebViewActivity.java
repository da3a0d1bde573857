/*
 * Hosts a web page in a fragment. The title and url from the launching intent go to a
 * WebViewFragment2 builder, and the result is placed in R.id.container. A back press first steps
 * back through the page history before falling through to BaseActivity.
 */
package com.torlatro.poker.ui.common;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.torlatro.poker.R;
import com.torlatro.poker.ui.BaseActivity;

public abstract class BaseWebViewActivity extends BaseActivity {

	WebViewFragment webFragment;

	/**
	 * Stays true when the intent has no hasMenu extra; showShare stays false in the same case.
	 */
	private boolean	hasMenu	= true;
	private String	title;
	private String	url;
	private boolean	showShare;

	private void readIntentExtras() {
		Bundle extras = getIntent().getExtras();
		if (null != extras) {
			if (extras.containsKey("title")) {
				title = extras.getString("title");
			}
			if (extras.containsKey("url")) {
				url = extras.getString("url");
			}
			if (extras.containsKey("showShare")) {
				showShare = extras.getBoolean("showShare");
			}
			if (extras.containsKey("hasMenu")) {
				hasMenu = extras.getBoolean("hasMenu");
			}
		}
	}

	void addWebFragment() {
		webFragment = WebViewFragment2.createBuilder().setTitle(title)
				.setUrl(url).build();
		getFragmentManager().beginTransaction()
				.add(R.id.container, webFragment).commit();
	}

	/**
	 * When the web view has history, this goes back one page and returns true to block the press;
	 * otherwise it defers to BaseActivity.
	 */
	@Override
	public boolean isBackBlocked() {
		if (null != webFragment) {
			WebView webView = webFragment.webView;
			if (null != webView) {
				if (webView.canGoBack()) {
					webView.goBack();
					return true;
				}
			}
		}

		return super.isBackBlocked();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is added, so this call has to precede
		// setContentView.
		getWindow().requestFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_webview_container);
		readIntentExtras();
		// After recreation the fragment manager restores the fragment itself, so here it is only
		// looked up. Adding it again would stack a second fragment in the container.
		if (null == savedInstanceState) {
			addWebFragment();
		} else {
			webFragment = (WebViewFragment) getFragmentManager().findFragmentById(R.id.container);
		}
	}

}
