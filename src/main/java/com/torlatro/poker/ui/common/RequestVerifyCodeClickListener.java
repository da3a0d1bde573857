/*
 * Click listener on the verify button that makes the fragment check the phone number and request a
 * code.
 */
package com.torlatro.poker.ui.common;

import android.view.View;

class RequestVerifyCodeClickListener implements View.OnClickListener {
    
    final  RequestVerifyCodeFragment fragment;
    
    RequestVerifyCodeClickListener( RequestVerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.requestVerifyCode();
    }
}
