/*
 * When the user cancels the progress dialog opened by requestVerifyCode, shows a cancellation
 * toast and cancels the pending request by its REQUEST_VERIFY_CODE tag.
 */
package com.torlatro.poker.ui.common;

import android.content.DialogInterface;

import com.torlatro.poker.R;

class RequestCancelListener implements DialogInterface.OnCancelListener {

    final VerifyCodeFragment fragment;

    RequestCancelListener(VerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        fragment.showToast(R.string.request_cancel);
        fragment.volleyHelper.cancel(VerifyCodeFragment.REQUEST_VERIFY_CODE);
    }
}
