/*
 * Second step of the email reset: it shows the target email, takes the verify code and a new
 * password, and submits them. It also lets the user resend the code, at most once per 60-second
 * countdown. Resend requests use tag 1 and submit requests use tag 2, so either can be cancelled
 * alone and both are cancelled in onDestroy. On success it posts a Marker, which finishes this
 * screen and every other registered reset screen. initScreen needs the views and the email to be
 * set before it runs.
 */
package com.torlatro.poker.ui.user.reset;

import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.torlatro.poker.R;
import com.torlatro.poker.api.UserRequests;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.event.Marker;
import com.torlatro.poker.ui.BaseActivity;
import com.torlatro.poker.utils.InputValidator;
import com.lanmenex.devkit.volley.VolleyHelper;

public class ResetPassword2Activity extends BaseActivity {

    EditText verifyCodeInput;
    Button resendButton;
    TextView tipsText;
    EditText passwordInput;
    /**
     * Filled from the "email" intent extra by the subclass; it is both displayed and sent with
     * each request.
     */
    String email;

    VolleyHelper volleyHelper;

    /**
     * The running countdown, or null after cancelResendTimer.
     */
    CountDownTimer resendTimer;

    private void startResendCountdown() {
        // Any earlier timer is cancelled first, so only one ticks and a restart always begins
        // again at 60 seconds.
        cancelResendTimer();
        // The timer runs 60000 ms with 1000 ms ticks; for example, 42300 ms left shows 42, because
        // integer division drops the fraction.
        resendTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The button is disabled on each tick, so it stays unclickable for the whole
                // countdown.
                resendButton.setEnabled(false);
                resendButton.setText(getString(R.string.resend_verify_code_waiting, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                enableResendButton();
            }
        };
        resendTimer.start();
    }

    final void enableResendButton() {
        resendButton.setEnabled(true);
        resendButton.setText(R.string.resend_verify_code);
    }

    private void cancelResendTimer() {
        if(resendTimer != null){
            resendTimer.cancel();
            // Nulling the field makes repeated calls, such as the one in onDestroy, do nothing.
            resendTimer = null;
        }
    }

    void initScreen() {

        volleyHelper = VolleyHelper.getInstance(this);
        de.greenrobot.event.EventBus.getDefault().register(this);
        tipsText.setText(email);
        // The countdown starts right away, because the first code was already requested by the
        // previous step.
        startResendCountdown();
    }

    void submit() {
        final String password = getInputText(passwordInput);
        final String verifyCode = getInputText(verifyCodeInput);

        // The password format is checked before the code, and a failure shows a message rather
        // than a field error.
        if (!InputValidator.isValidPassword(password)) {
            showMessage(R.string.password_required_format);
            return;
        }

        if (TextUtils.isEmpty(verifyCode)) {
            verifyCodeInput.setError(getResources().getString(R.string.verifyCode_required));
            verifyCodeInput.requestFocus();
            return;
        }

        showProgress(R.string.loading, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling the dialog cancels only tag 2, leaving any resend request alone.
                volleyHelper.cancel(2);
                showToast(R.string.request_cancel);
            }
        });

        Request<Void> request = UserRequests.getPassword(email, password, verifyCode, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                dismissProgress();
                // 退出所有界面
                de.greenrobot.event.EventBus.getDefault().post(new Marker());
            }
        }, new ErrorHandler(this) {
            @Override
            public void showError(int errorCode, String error) {
                dismissProgress();
                super.showError(errorCode, error);
            }
        });
        volleyHelper.execute(request, 2);
    }

    /**
     * Reachable only from the resend button, which is enabled only when no countdown is running.
     */
    void resendVerifyCode() {
        showProgress(R.string.loading, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                volleyHelper.cancel(1);
                showToast(R.string.request_cancel);
                // The countdown is not restarted on cancel, so the button is re-enabled for
                // another try.
                enableResendButton();
            }
        });

        // It uses the same type 1 request as step one; the countdown restarts only after the
        // server accepts it.
        Request<Void> request = UserRequests.getVerifyCode(email, 1, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                dismissProgress();
                startResendCountdown();
            }
        }, new ErrorHandler(this) {
            @Override
            public void showError(int errorCode, String error) {
                dismissProgress();
                super.showError(errorCode, error);
                // After an error the button is re-enabled so the user can retry at once.
                enableResendButton();
            }
        });
        volleyHelper.execute(request, 1);
    }

    @Override
    protected void onDestroy() {
        // Volley does not deliver responses for cancelled requests, so neither callback touches
        // this screen after it is destroyed; the timer is cancelled for the same reason.
        volleyHelper.cancel(1);
        volleyHelper.cancel(2);
        cancelResendTimer();

        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(Marker event) {
        finish();
    }
}
