/*
 * Email registration screen: it prefills the last saved email, checks the email and a password
 * entered twice, and asks the server whether the email can be registered before it opens the
 * second step. initView must run only after the view fields are bound; it registers on the event
 * bus, fills the email field and turns the license name in the tip into a link. submitRegistration
 * sends one request tagged 1003, the same tag the progress dialog cancels, and saves the email
 * only when the check succeeds.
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
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.event.count.CountSignal;
import com.torlatro.poker.ui.BaseActivity;
import com.torlatro.poker.ui.common.WebViewActivity;
import com.torlatro.poker.utils.InputValidator;
import com.lanmenex.devkit.util.text.SpanBuilder;
import com.lanmenex.devkit.volley.VolleyHelper;

public class RegisterStep1Activity extends BaseActivity {

  EditText emailEdit;
  EditText passwordEdit;
  EditText confirmPasswordEdit;
  TextView licenseView;
  VolleyHelper volleyHelper;

  void initView() {
    // Balanced by the unregister in onDestroy; while registered, any CountSignal on the bus makes
    // this screen finish.
    de.greenrobot.event.EventBus.getDefault().register(this);

    volleyHelper = VolleyHelper.getInstance(this);
    String email = UserPrefs.getLastTypeEmail();
    // A saved email is put into the field with the cursor at its end; when none is saved, the
    // field keeps what the layout gave it.
    if (email != null) {
      emailEdit.setText(email);
      emailEdit.setSelection(email.length());
    }

    String license = getString(R.string.user_license_agreement);
    // The license name is formatted into the tip, and that same substring becomes a blue clickable
    // span, so the link appears only if the text contains the name verbatim; a tap opens the
    // configured service URL.
    new SpanBuilder(getString(R.string.register_tip1, license))
        .clickable(license, getResources().getColor(R.color.font_color_blue), false,
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                WebViewActivity.builder(RegisterStep1Activity.this)
                    .url(TwitterConfig.getServiceUrl())
                    .start();
              }
            }).applyTo(licenseView);
  }

  void submitRegistration() {

    final String email = getInputText(emailEdit);
    final String password = getInputText(passwordEdit);
    final String confirmPassword =
        getInputText(confirmPasswordEdit);

    // Checks stop at the first failure in the order empty email, email format, empty password,
    // mismatch, password format, so one tap reports only one problem.
    if (TextUtils.isEmpty(email)) {
      emailEdit.setError(getString(R.string.email_required));
      emailEdit.requestFocus();
    } else if (!InputValidator.isEmail(email)) {
      emailEdit.setError(getString(R.string.email_invalid));
      emailEdit.requestFocus();
    } else if (TextUtils.isEmpty(password)) {
      passwordEdit.setError(getString(R.string.password_required));
      passwordEdit.requestFocus();
    } else if (!TextUtils.equals(password, confirmPassword)) {
      confirmPasswordEdit.setError(getString(R.string.password_not_consistent));
      confirmPasswordEdit.requestFocus();
    } else if (!InputValidator.isValidPassword(password)) {
      showMessage(R.string.password_required_format);
    } else {
      // The cancel listener uses tag 1003, the tag passed to execute below; the two must match for
      // cancelling to stop the request.
      showProgress(R.string.loading, new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
          volleyHelper.cancel(1003);
          showToast(R.string.request_cancel);
        }
      });

      Request<Void> request =
          UserRequests.checkRegAccount(email, new Listener<Void>() {
            @Override
            public void onResponse(Void response) {

              dismissProgress();

              // The email is saved only after the server accepts it, so the next visit prefills
              // the last address that passed the check.
              UserPrefs.setLastTypeEmail(email);
              RegisterStep2Activity_.intent(RegisterStep1Activity.this)
                  .withEmail(email)
                  .withPassword(password)
                  .start();
            }
          }, new ErrorHandler(this) {
            @Override
            public void showError(int code, String msg) {
              // The parent reports the error first, then the dialog is closed so it does not stay
              // up after a rejected email.
              super.showError(code, msg);
              dismissProgress();
            }
          });
      volleyHelper.execute(request, 1003);
    }
  }

  @Override
  protected void onDestroy() {
    // Unregistering before super.onDestroy keeps CountSignal from reaching a destroyed activity.
    de.greenrobot.event.EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  // Event bus callback: closes this screen.
  public void onEventMainThread(CountSignal countD) {
    finish();
  }
}
