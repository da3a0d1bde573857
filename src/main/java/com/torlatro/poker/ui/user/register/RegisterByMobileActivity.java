/*
 * Registration screen that takes a phone number and verification code through an embedded
 * fragment, plus a password entered twice. It checks these fields locally, then asks the server to
 * check the code before it opens the second registration step. initView must run only after the
 * view fields are bound, because it registers on the event bus, installs the fragment and writes
 * the license link into licenseView. submitRegistration reads the fragment and sends one tagged
 * request, and the progress dialog uses that same tag to cancel it.
 */
package com.torlatro.poker.ui.user.register;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.torlatro.poker.R;
import com.torlatro.poker.api.UserRequests;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.config.TwitterConfig;
import com.torlatro.poker.event.count.CountSignal;
import com.torlatro.poker.ui.BaseActivity;
import com.torlatro.poker.ui.common.RequestVerifyCodeFragment;
import com.torlatro.poker.ui.common.VerifyCodeFragment;
import com.torlatro.poker.ui.common.WebViewActivity;
import com.torlatro.poker.utils.InputValidator;
import com.lanmenex.devkit.util.text.SpanBuilder;
import com.lanmenex.devkit.volley.VolleyHelper;

public class RegisterByMobileActivity extends BaseActivity {

  TextView licenseView;
  EditText passwordEdit;
  EditText confirmPasswordEdit;
  VolleyHelper volleyHelper;

  private VerifyCodeFragment form;

  void initView() {
    // Balanced by the unregister in onDestroy; while registered, any CountSignal posted on the bus
    // makes this screen finish.
    de.greenrobot.event.EventBus.getDefault().register(this);

    volleyHelper = VolleyHelper.getInstance(this);

    // Kept in form so submitRegistration can read the phone and code from it and set errors on its
    // fields.
    form = RequestVerifyCodeFragment.newInstance().withType(2).build();
    replaceFragment(R.id.container, form);

    String license = getString(R.string.user_license_agreement);
    // The license name is formatted into the tip, and that same substring is then made a blue
    // clickable span, so the link appears only if the formatted text contains the name verbatim; a
    // tap opens the configured service URL in WebViewActivity.
    new SpanBuilder(getString(R.string.register_tip1, license))
        .clickable(license, getResources().getColor(R.color.font_color_blue), false,
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                WebViewActivity.builder(RegisterByMobileActivity.this)
                    .url(TwitterConfig.getServiceUrl())
                    .start();
              }
            }).applyTo(licenseView);
  }

  void submitRegistration() {

    final String phone = form.getPhone();
    final String code = form.getCode();
    // Checks stop at the first failure in the order phone, code, password, confirmation, format,
    // so one tap reports only one problem.
    if (TextUtils.isEmpty(phone)) {
      form.getPhoneEdit()
          .setError(getResources().getString(R.string.phone_is_required));
      form.getPhoneEdit().requestFocus();
    } else if (TextUtils.isEmpty(code)) {
      form.getCodeEdit().setError(
          getResources().getString(R.string.verifyCode_required));
      form.getCodeEdit().requestFocus();
    } else {
      final String password = getInputText(passwordEdit);
      final String confirmPassword =
          getInputText(confirmPasswordEdit);

      if (TextUtils.isEmpty(password)) {
        passwordEdit.setError(getString(R.string.password_required));
        passwordEdit.requestFocus();
      } else if (!TextUtils.equals(password, confirmPassword)) {
        confirmPasswordEdit.setError(getString(R.string.password_not_consistent));
        confirmPasswordEdit.requestFocus();
      } else if (!InputValidator.isValidPassword(password)) {
        // A format problem is reported through a message, not as a field error, and only after the
        // two entries match.
        showMessage(R.string.password_required_format);
      } else {

        // Cancelling the dialog cancels the request by tag 10001, the tag passed to execute below;
        // if the two differ, cancelling would not stop this request.
        showProgress(R.string.loading, new DialogInterface.OnCancelListener() {
          @Override
          public void onCancel(DialogInterface dialog) {
            volleyHelper.cancel(10001);
            showToast(R.string.request_cancel);
          }
        });

        Request<Void> request =
            UserRequests.checkVerifyCode(phone, code, new Listener<Void>() {
              @Override
              public void onResponse(Void response) {

                // The progress dialog closes before the next step starts, and phone, code and
                // password are handed to it through the intent builder.
                dismissProgress();
                RegisterStep2Activity_.intent(RegisterByMobileActivity.this)
                    .withEmail(phone)
                    .withVerifyCode(code)
                    .withPassword(password)
                    .start();
              }
            }, new ErrorHandler(this) {
              @Override
              public void showError(int code, String msg) {
                // The parent reports the error first, then the dialog is closed so it does not
                // stay up after a failed check.
                super.showError(code, msg);
                dismissProgress();
              }
            });
        volleyHelper.execute(request, 10001);
      }
    }
  }

  @Override
  protected void onDestroy() {
    // Unregistering before super.onDestroy stops the bus from delivering CountSignal to a
    // destroyed activity.
    de.greenrobot.event.EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  // Event bus callback: closes this screen.
  public void onEventMainThread(CountSignal countD) {
    finish();
  }

}
