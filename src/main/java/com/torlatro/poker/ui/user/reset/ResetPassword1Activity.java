/*
 * Collects an email address, checks that it is filled in and well formed, asks the user to confirm
 * it in a dialog, and only then requests a reset code for it. The request runs through
 * VolleyHelper under tag 1, and on success the second step is opened with the same email.
 * initEmailField must run before any request, because it creates volleyHelper and registers this
 * screen with EventBus. A subclass calls it once the email field is bound. Any Marker event
 * finishes the screen, and the EventBus registration is undone in onDestroy.
 */
package com.torlatro.poker.ui.user.reset;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.torlatro.poker.R;
import com.torlatro.poker.api.UserRequests;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.event.Marker;
import com.torlatro.poker.ui.BaseActivity;
import com.torlatro.poker.utils.DialogUtils;
import com.torlatro.poker.utils.InputValidator;
import com.lanmenex.devkit.volley.VolleyHelper;

/**
 * First step of the email reset flow. It stays open under the next step and finishes when a
 * Marker arrives.
 */
public class ResetPassword1Activity extends BaseActivity {
    /**
     * Bound by the subclass from R.id.et_email before initEmailField runs; null until then.
     */
    EditText emailInput;

    /**
     * Shared helper that sends requests with an integer tag; the same tag is used later to cancel
     * them.
     */
    VolleyHelper volleyHelper;

    void initEmailField() {
        volleyHelper = VolleyHelper.getInstance(this);
        de.greenrobot.event.EventBus.getDefault().register(this);
        // Prefills the email that last got a successful response, which is stored in onResponse
        // below; nothing is prefilled when none is stored.
        String lastEmail = UserPrefs.getLastTypeEmail();
        if (!TextUtils.isEmpty(lastEmail)) {
            emailInput.setText(lastEmail);
            // Moves the cursor after the prefilled text, so typing appends to it instead of
            // inserting at the start.
            emailInput.setSelection(emailInput.length());
        }
    }

    void confirmEmail() {
        final String email = getInputText(emailInput);

        // The emptiness check comes first, so a blank field shows the required message rather than
        // the invalid-format one.
        if (TextUtils.isEmpty(email)) {
            emailInput.setError(getString(R.string.email_required));
            emailInput.requestFocus();
            return;
        }

        if (!InputValidator.isEmail(email)) {
            emailInput.setError(getString(R.string.email_invalid));
            emailInput.requestFocus();
            return;
        }

        // The cancel button gets a null listener, so only the OK button reaches requestResetCode;
        // the message is filled with the email being confirmed.
        DialogUtils.showTwoButtonDialog(this, null, getString(R.string.reset_pwd1_confirm_message, email), R.string.cancel, null, R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestResetCode(email);
            }
        });
    }

    final void requestResetCode(final String email) {
        // Cancelling the progress dialog cancels every request tagged 1, the same tag passed to
        // execute at the end of this method.
        showProgress(R.string.loading, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                volleyHelper.cancel(1);
                showToast(R.string.request_cancel);
            }
        });

        Request<Void> request = UserRequests.getVerifyCode(email, 1, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                dismissProgress();
                // The email is saved only after the server accepts it, so the prefill never holds
                // an address that failed.
                UserPrefs.setLastTypeEmail(email);
                // This screen is not finished here; it stays underneath until a Marker is posted.
                ResetPassword2Activity_.newBuilder(ResetPassword1Activity.this).withEmail(email).start();
            }
        }, new ErrorHandler(this) {
            @Override
            public void showError(int errorCode, String error) {
                // The progress dialog is dismissed before the base handler shows the error, so the
                // error is not hidden behind it.
                dismissProgress();
                super.showError(errorCode, error);
            }
        });
        volleyHelper.execute(request, 1);
    }

    @Override
    protected void onDestroy() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus delivers each posted Marker to this method on the main thread, because of the
     * onEventMainThread name.
     */
    public void onEventMainThread(Marker event) {
        finish();
    }
}
