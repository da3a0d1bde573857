/*
 * On a successful code request, closes the progress dialog, disables the phone field and button
 * showing 59, and starts the countdown.
 */
package com.torlatro.poker.ui.common;

import com.android.volley.Response;

class VerifyCodeResponseListener implements Response.Listener<Void> {

    final VerifyCodeFragment fragment;

    VerifyCodeResponseListener(VerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Void data) {
        fragment.dismissProgress();
        fragment.showCountingDown();
        fragment.startCountdown();
    }
}
