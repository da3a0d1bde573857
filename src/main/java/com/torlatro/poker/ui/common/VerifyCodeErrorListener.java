/*
 * Error handler for the verification-code request: runs the base handler's showError, then closes
 * the progress dialog opened by requestVerifyCode.
 */
package com.torlatro.poker.ui.common;

import android.content.Context;

import com.torlatro.poker.api2.ErrorHandler;

class VerifyCodeErrorListener extends ErrorHandler {

    final VerifyCodeFragment fragment;

    VerifyCodeErrorListener(VerifyCodeFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void showError(int code, String msg) {
        super.showError(code, msg);
        fragment.dismissProgress();
    }

}
