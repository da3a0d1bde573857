package com.torlatro.poker.ui.common;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Builds RequestVerifyCodeFragment; the "type" key must match the one read in readArguments.
 */
public class RequestVerifyCodeFragmentBuilder extends FragmentBuilder<RequestVerifyCodeFragmentBuilder, VerifyCodeFragment> {

    @Override
    public VerifyCodeFragment build() {
        RequestVerifyCodeFragment fragment = new RequestVerifyCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public RequestVerifyCodeFragmentBuilder withType(int type) {
        args.putInt("type", type);
        return this;
    }

}
