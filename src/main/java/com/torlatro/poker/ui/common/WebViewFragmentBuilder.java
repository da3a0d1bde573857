/*
 * Fluent builder that stores a url and a title in the inherited argument Bundle and produces a
 * WebViewFragment2 carrying them; that fragment reads them back in onCreate.
 */
package com.torlatro.poker.ui.common;

import org.androidannotations.api.builder.FragmentBuilder;

public class WebViewFragmentBuilder extends FragmentBuilder<WebViewFragmentBuilder, WebViewFragment> {


    @Override
    public WebViewFragment build() {
        WebViewFragment2 fragment = new WebViewFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    public WebViewFragmentBuilder setUrl(String url) {
        args.putString("url", url);
        return this;
    }

    public WebViewFragmentBuilder setTitle(String title) {
        args.putString("title", title);
        return this;
    }

}
