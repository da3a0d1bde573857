/*
 * Runs the login screen, which offers either a credential login or a Facebook login that ends in a
 * server-side third-party login. initViews runs once the views are bound. It picks the phone or
 * email form from AppUtils.isMobileLogin, registers the Facebook callback and the EventBus
 * subscriber, and refills the last email. The Facebook path runs in order: startFacebookLogin,
 * then onActivityResult feeding callbackManager, then onSuccess, then requestFacebookMe filling
 * userName and avatarUrl, then sendFacebookLogin, whose failure opens a retry dialog that reuses
 * those stored fields. Volley requests carry tag 1001 for the credential login and 1002 for the
 * Facebook login, so the dialogs can cancel the right one.
 */
package com.torlatro.poker.ui.user.login;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import com.android.volley.Request;
import com.android.volley.Response;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.ImageRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.torlatro.poker.MainActivity_;
import com.torlatro.poker.MyApplication;
import com.torlatro.poker.R;
import com.torlatro.poker.api.UserRequests;
import com.torlatro.poker.api2.ApiHelper;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.model.ContactItem;
import com.torlatro.poker.event.count.CountFlag;
import com.torlatro.poker.event.count.CountSignal;
import com.torlatro.poker.ui.BaseActivity;
import com.torlatro.poker.ui.user.register.RegisterByMobileActivity_;
import com.torlatro.poker.ui.user.register.RegisterStep1Activity_;
import com.torlatro.poker.ui.user.reset.ResetPassword1Activity_;
import com.torlatro.poker.ui.user.reset.ResetPasswordByMobile1Activity_;
import com.torlatro.poker.utils.AppUtils;
import com.torlatro.poker.utils.DialogUtils;
import com.lanmenex.devkit.core.util.LogUtils;
import com.lanmenex.devkit.volley.VolleyHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

public class LoginActivity extends BaseActivity {
	/**
	 * The view fields are assigned by LoginActivity_.onViewChanged before initViews runs.
	 */
	EditText emailEdit, passwordEdit;
	Button facebookLoginButton;
	View thirdLoginLayout;
	VolleyHelper volleyHelper;

	TextView setConfigView;
	/**
	 * Filled by the Graph callback in requestFacebookMe and kept so that a retry can resend the
	 * same values without asking Facebook again.
	 */
	String userName, avatarUrl;
	private CallbackManager callbackManager;
	/**
	 * Holds the Facebook progress dialog while it is showing; dismissLoadingDialog resets it to
	 * null.
	 */
	private Dialog loadingDialog;

	/**
	 * Must run after the view fields are assigned, since it dereferences them; it also creates
	 * callbackManager, which onActivityResult relies on.
	 */
	void initViews() {
		setConfigView.setVisibility(View.GONE);
		setConfigView.setOnClickListener(null);
		// Mobile mode hides all third-party login and switches the account field to a phone
		// keypad; otherwise the field gets an email keyboard.
		if (AppUtils.isMobileLogin()) {
			thirdLoginLayout.setVisibility(View.GONE);
			facebookLoginButton.setVisibility(View.GONE);
			emailEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		} else {
			thirdLoginLayout.setVisibility(View.VISIBLE);
			facebookLoginButton.setVisibility(View.VISIBLE);
			emailEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		}

		// FaceBook
		callbackManager = CallbackManager.Factory.create();

		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

			@Override
			public void onSuccess(LoginResult arg0) {

				LogUtils.debug("onSuccess :" + arg0.toString());
				// The progress dialog opens before the Graph request, so it stays up through both
				// the profile fetch and the server login.
				showFacebookProgress();
				requestFacebookMe();
			}

			@Override
			public void onCancel() {
				LogUtils.debug("onCancel");
				// Logging out clears the SDK's current login, so the next attempt does not start
				// from a half-finished session.
				LoginManager.getInstance().logOut();
				showToast(R.string.facebook_login_canceled);
			}

			@Override
			public void onError(FacebookException arg0) {
				LogUtils.debug(arg0.getMessage());
				LoginManager.getInstance().logOut();
				showToast(R.string.facebook_login_error);
			}
		});
		// Subscribes the two onEventMainThread handlers at the end of this file.
		EventBus.getDefault().register(this);
		volleyHelper = VolleyHelper.getInstance(this);

		restoreEmail();
	}

	@Override
	protected void setupActionBar() {

		super.setupActionBar();
		// When the theme gives no action bar, getActionBar returns null and the home and up
		// settings are skipped.
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.setHomeButtonEnabled(false);
			actionBar.setDisplayHomeAsUpEnabled(false);
		}

	}

	/**
	 * Checks run in order: with both fields empty, only the email error is shown and focus goes to
	 * the email field.
	 */
	void login() {
		final String email = getInputText(emailEdit);
		final String password = getInputText(passwordEdit);
		if (TextUtils.isEmpty(email)) {
			emailEdit.setError(getResources().getString(R.string.email_required));
			emailEdit.requestFocus();
		} else if (TextUtils.isEmpty(password)) {
			passwordEdit.setError(getResources()
					.getString(R.string.password_required));
			passwordEdit.requestFocus();
		} else {
			showProgress(R.string.loading, new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface arg0) {
					// Backing out of the progress dialog cancels the request that was queued under
					// tag 1001.
					volleyHelper.cancel(1001);
					showToast(R.string.request_cancel);
				}
			});
			Request<ContactItem> request = UserRequests.login(email,
					password, new Response.Listener<ContactItem>() {

						@Override
						public void onResponse(ContactItem response) {
							// The email is saved only on success and before onLogin, so
							// restoreEmail can prefill it on a later visit.
							UserPrefs.setLastTypeEmail(email);
							dismissProgress();
							MyApplication.getInstance().onLogin(response);
						}

					}, new ErrorHandler(this) {
						@Override
						public void showError(int arg0, String arg1) {
							// Keeps the base error display and then closes the progress dialog,
							// which would otherwise stay open after a failure.
							super.showError(arg0, arg1);
							dismissProgress();
						}
					});
			// the tag lets the progress dialog cancel this request
			volleyHelper.execute(request, 1001);
		}
	}

	void register() {
		if (AppUtils.isMobileLogin()) {
			RegisterByMobileActivity_.newBuilder(this).start();
		} else {
			RegisterStep1Activity_.newBuilder(this).start();
		}
	}

	void startFacebookLogin() {
		// The result comes back through onActivityResult, which hands it to callbackManager and
		// from there to the callback registered in initViews.
		LoginManager.getInstance().logInWithReadPermissions(this,
				Arrays.asList("email", "public_profile", "user_friends"));
	}

	void forgotPassword() {
		if (AppUtils.isMobileLogin()) {
			ResetPasswordByMobile1Activity_.newBuilder(this).start();
		} else {
			ResetPassword1Activity_.newBuilder(this).start();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Without this forwarding, the Facebook callback never fires.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	final void onFacebookLoginFailed() {
		dismissLoadingDialog();
		LoginManager.getInstance().logOut();
		showToast(R.string.facebook_login_error);
	}

	/**
	 * Sends only when both userName and avatarUrl are non-empty; the retry button calls this again
	 * with the values already stored.
	 */
	final void sendFacebookLogin() {
		if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(avatarUrl)) {
			AccessToken token = AccessToken.getCurrentAccessToken();

			// The expiry is converted from milliseconds to whole seconds by integer division; for
			// example, 90,500 ms becomes 90.
			Request<ContactItem> request = UserRequests
					.thirdLogin(ApiHelper
							.buildParams("token_expire_timestamp",
									String.valueOf(token.getExpires().getTime() / 1000),
									"token", token.getToken(), "open_type", "facebook"
									, "open_id",
									String.valueOf(token.getUserId()), "open_name", userName,
									"open_avatar", avatarUrl),
							new Response.Listener<ContactItem>() {

								@Override
								public void onResponse(ContactItem response) {
									dismissLoadingDialog();
									MyApplication.getInstance().onLogin(response);
								}

							}, new ErrorHandler(this) {
								@Override
								public void showError(int errorState,
										String message) {
									dismissLoadingDialog();

									showFacebookRetry();
								}
							});
			volleyHelper.execute(request, 1002);
		}

	}

	/**
	 * Back and outside touches cannot close this dialog; its deauthorize button cancels the
	 * tag-1002 request and logs out of Facebook.
	 */
	final void showFacebookProgress() {
		loadingDialog = DialogUtils.showResMessageDialog(this,
				R.string.facebook_is_logging, R.string.deauthorize,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						volleyHelper.cancel(1002);
						LoginManager.getInstance().logOut();
					}
				});
		loadingDialog.setCancelable(false);
		loadingDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * The deauthorize button only logs out; the retry button reopens the progress dialog and
	 * resends with the stored userName and avatarUrl.
	 */
	final void showFacebookRetry() {
		DialogUtils.showTwoButtonResDialog(this, 0,
				R.string.facebook_login_error_retry, R.string.deauthorize,
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						LoginManager.getInstance().logOut();
					}
				}, R.string.retry, new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						showFacebookProgress();
						sendFacebookLogin();
					}
				});
	}

	final void dismissLoadingDialog() {
		// The guard makes repeated calls harmless once the dialog is gone or was never shown.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * Fetches the signed-in profile, builds a 500x500 picture URL from its id, and stores the
	 * name. A null result or a missing field goes to onFacebookLoginFailed, which closes the
	 * dialog and logs out.
	 */
	final void requestFacebookMe() {
		AccessToken token = AccessToken.getCurrentAccessToken();
		GraphRequest request = GraphRequest.newMeRequest(token, new GraphRequest.GraphJSONObjectCallback() {

			@Override
			public void onCompleted(JSONObject object, GraphResponse response) {
				if (object != null) {
					try {
						String user_id = object.getString("id");
						avatarUrl = ImageRequest.getProfilePictureUri(user_id, 500, 500)
								.toString();
						userName = object.getString("name");
						sendFacebookLogin();
					} catch (JSONException e) {
						LogUtils.error(e.getMessage(), e);
						onFacebookLoginFailed();
					}
				} else {
					onFacebookLoginFailed();
				}
			}
		});
		request.executeAsync();
	}

	@Override
	protected void onDestroy() {

		// Pairs with the EventBus.getDefault().register(this) call in initViews.
		EventBus.getDefault().unregister(this);

		super.onDestroy();
	}

	/**
	 * Places the cursor after the restored text; for example, a 5-character email gives
	 * setSelection(5).
	 */
	private void restoreEmail() {
		String email = UserPrefs.getLastTypeEmail();
		if (!TextUtils.isEmpty(email)) {
			emailEdit.setText(email);
			int lenth = email.length();
			emailEdit.setSelection(lenth);
		}
	}

	/**
	 * A CountSignal opens the main screen and finishes this one, so back navigation does not
	 * return to login.
	 */
	public void onEventMainThread(CountSignal event) {
		MainActivity_.intentBuilder(this).start();
		finish();
	}

	/**
	 * A CountFlag re-reads the saved email into the field.
	 */
	public void onEventMainThread(CountFlag event) {
		restoreEmail();
	}
}
