/*
 * Sends an email invitation after checking the address typed into emailEditText. An empty or
 * malformed address sets an error on the field and focuses it, and a valid one shows a cancellable
 * progress dialog and sends the request.
 */
package com.torlatro.poker.ui.user.friends;

import android.text.TextUtils;
import android.widget.EditText;

import com.android.volley.Request;
import com.torlatro.poker.R;
import com.torlatro.poker.api.UserRequests;
import com.torlatro.poker.ui.BaseActivity;
import com.torlatro.poker.utils.InputValidator;
import com.lanmenex.devkit.volley.VolleyHelper;

public class InviteByEmailActivity extends BaseActivity {

	EditText emailEditText;

	/**
	 * Set by initVolley, which has to run before attemptInvite.
	 */
	VolleyHelper volleyHelper;

	void attemptInvite() {

		String email = getInputText(emailEditText);
		if (TextUtils.isEmpty(email)) {
			emailEditText
					.setError(getResources().getString(R.string.email_required));
			emailEditText.requestFocus();
		} else if (!InputValidator.isEmail(email)) {
			emailEditText
					.setError(getResources().getString(R.string.email_invalid));
			emailEditText.requestFocus();
		} else {
			showProgress(R.string.loading, new InviteCancelListener(this));
			Request<Void> request = UserRequests.inviteFriend(email,
					new InviteResponseListener(this), new InviteErrorHandler(
							this, this));
			// Tag 1 is the one InviteCancelListener cancels when the progress dialog is cancelled.
			volleyHelper.execute(request, Integer.valueOf(1));
		}
	}

	void initVolley() {
		volleyHelper = VolleyHelper.getInstance(this);
	}

}
