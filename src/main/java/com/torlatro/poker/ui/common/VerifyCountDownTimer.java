/*
 * Countdown that writes the whole seconds left onto the fragment's verify button and restores the
 * button when it ends.
 */
package com.torlatro.poker.ui.common;

import android.os.CountDownTimer;

class VerifyCountDownTimer extends CountDownTimer {

    final VerifyCodeFragment fragment;

    VerifyCountDownTimer(VerifyCodeFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.resetVerifyButton();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction: 42,300 ms shows 42.
        fragment.updateCountdown((int) (millisUntilFinished / 1000));
    }
}
