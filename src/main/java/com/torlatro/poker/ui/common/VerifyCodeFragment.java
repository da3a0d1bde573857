/*
 * Phone field, code field and a button that requests a code and then counts down. A subclass binds
 * the views and calls init; from then on each phone edit toggles the button and a click runs
 * requestVerifyCode. Success locks the phone field and button and starts a 60-second timer that
 * shows the seconds left, then restores the button. An error or a cancelled progress dialog ends
 * the request without a countdown.
 */
package com.torlatro.poker.ui.common;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.torlatro.poker.R;
import com.torlatro.poker.api.UserRequests;
import com.torlatro.poker.ui.BaseFragment;
import com.lanmenex.devkit.core.util.StringUtils;
import com.lanmenex.devkit.volley.VolleyHelper;

public class VerifyCodeFragment extends BaseFragment {

    EditText phoneEdit;

    Button verifyButton;

    EditText codeEdit;

    VolleyHelper volleyHelper;

    /**
     * Sent with the phone number in the code request; a subclass fills it from its arguments.
     */
    int type;

    private CountDownTimer countDownTimer;

    /**
     * Tag shared by execute and RequestCancelListener's cancel, so both address the same request.
     */
    static final int REQUEST_VERIFY_CODE = 1002;

    final void updateCountdown(int seconds) {
        verifyButton.setText(String.valueOf(seconds));
    }

    void resetVerifyButton() {
        phoneEdit.setEnabled(true);
        verifyButton.setEnabled(true);
        verifyButton.setText(R.string.get_verifyCode);
    }

    final void showCountingDown() {
        phoneEdit.setEnabled(false);
        verifyButton.setEnabled(false);
        // Shows 59 at once, before the timer's first tick.
        updateCountdown(59);
    }

    void startCountdown() {
        // 60 seconds, ticking each second; onDestroy cancels it so ticks stop with the fragment.
        countDownTimer = new VerifyCountDownTimer(this, 60 * 1000, 1000);
        countDownTimer.start();
    }

    void init() {
        // Must run after the views are bound, since it dereferences phoneEdit.
        volleyHelper = VolleyHelper.getInstance(getActivity());

        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
    }

    void updateButtonState() {
        String phone = getInputText(phoneEdit);

        verifyButton.setEnabled(!StringUtils.isEmpty(phone));
    }

    void requestVerifyCode() {
        String phone = getInputText(phoneEdit);
        if (TextUtils.isEmpty(phone)) {
            phoneEdit.setError(getString(R.string.phone_is_required));
            phoneEdit.requestFocus();
        } else {
            // Clears any earlier code before asking for a new one.
            codeEdit.setText("");
            showProgress(R.string.loading, new RequestCancelListener(this));
            Response.Listener<Void> listener = new VerifyCodeResponseListener(this);
            VerifyCodeErrorListener errorListener = new VerifyCodeErrorListener(this, getActivity());
            Request<Void> request = UserRequests.getVerifyCode(phone, type, listener, errorListener);
            volleyHelper.execute(request, REQUEST_VERIFY_CODE);
        }
    }

    public String getCode() {
        return getInputText(codeEdit);
    }

    public String getPhone() {
        return getInputText(phoneEdit);
    }

    public EditText getPhoneEdit() {
        return phoneEdit;
    }
    
    public EditText getCodeEdit(){
        return codeEdit;
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
