/*
 * Lets a user set a new password after mobile verification. submit checks both fields, sends a
 * reset request built from account, the password and verifyCode, and posts a Marker on success.
 * onEventMainThread finishes the screen when that Marker arrives. initialize registers with
 * EventBus and onDestroy unregisters, so Marker events reach the screen only between those calls.
 */
package com.torlatro.poker.ui.user.reset;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.torlatro.poker.R;
import com.torlatro.poker.api.UserRequests;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.event.Marker;
import com.torlatro.poker.ui.BaseActivity;
import com.torlatro.poker.utils.InputValidator;
import com.lanmenex.devkit.volley.VolleyHelper;

public class ResetPasswordByMobile2Activity extends BaseActivity {

	/**
	 * Set from the "verifyCode" extra before the parent onCreate runs, and passed to the reset
	 * request unchanged.
	 */
	String verifyCode;

	/**
	 * Set from the "account" extra in the same way, and sent as the account whose password is
	 * reset.
	 */
	String account;

	EditText passwordField;

	EditText confirmPasswordField;

	VolleyHelper volleyHelper;

	/**
	 * Runs once the password fields are bound. The EventBus registration made here must be matched
	 * by the unregister in onDestroy.
	 */
	void initialize() {
		de.greenrobot.event.EventBus.getDefault().register(this);
		this.volleyHelper = VolleyHelper.getInstance(this);
	}

	/**
	 * The checks run in order: empty password, mismatch with the confirmation, then format. Only
	 * the first failure is reported, and only input that passes all three causes a request.
	 */
	void submit() {

		String pw = getInputText(passwordField);
		String confirm = getInputText(confirmPasswordField);
		if (TextUtils.isEmpty(pw)) {
			passwordField.setError(getString(R.string.password_required));
			passwordField.requestFocus();
		} else if (!TextUtils.equals(pw, confirm)) {
			confirmPasswordField
					.setError(getString(R.string.password_not_consistent));
			confirmPasswordField.requestFocus();
		} else {

			// Because this check comes after the match check, a mismatched pair shows the field
			// error and not this message.
			if (!InputValidator.isValidPassword(pw)) {
				showMessage(R.string.password_required_format);
				return;
			}

			// 1003 tags the reset request so that cancelling the dialog can cancel it
			showProgress(R.string.loading, new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					volleyHelper.cancel(1003);
					showToast(R.string.request_cancel);
				}
			});
			Request<Void> postReq = UserRequests.getPassword(account, pw,
					verifyCode, new Response.Listener<Void>() {

						@Override
						public void onResponse(Void response) {
							dismissProgress();
							// The screen is not finished here; closing happens in
							// onEventMainThread on a Marker.
							de.greenrobot.event.EventBus.getDefault().post(new Marker());
						}
					}, new ErrorHandler(this) {

						@Override
						public void showError(int errorType,
								String errorMessage) {
							// The progress dialog is dismissed before the shared handler shows the
							// error, so the user is not left behind a spinner.
							dismissProgress();
							super.showError(errorType, errorMessage);
						}
					});
			volleyHelper.execute(postReq, 1003);
		}
	}

	@Override
	protected void onDestroy() {
		de.greenrobot.event.EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * EventBus calls this on the main thread for every Marker posted while this activity is
	 * registered, including Markers posted elsewhere.
	 */
	public void onEventMainThread(Marker event) {
		finish();
	}

}
