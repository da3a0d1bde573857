package com.torlatro.poker.ui.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.torlatro.poker.MyApplication;
import com.torlatro.poker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The in-app web screen opens the url its caller passes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WebViewActivityTest {

    @Test
    public void webScreenLoadsTheUrl() {
        String url = "http://en-api.app.example/Html/service/lang/en/type/2";
        Intent intent = WebViewActivity.builder(RuntimeEnvironment.getApplication()).url(url).getIntent();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.webView);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }
}
