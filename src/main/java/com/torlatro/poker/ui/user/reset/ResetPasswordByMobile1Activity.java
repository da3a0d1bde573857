/*
 * First step of resetting a password by phone. It hosts a verify-code fragment that supplies the
 * phone number and the code, and checks that both are present. It then asks the server to check
 * the code under request tag 10002. On success it opens the second step with the phone as the
 * account, plus the code. init must run before submit, since it creates volleyHelper and the
 * fragment, and the screen finishes on any Marker.
 */
package com.torlatro.poker.ui.user.reset;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.torlatro.poker.R;
import com.torlatro.poker.api.UserRequests;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.event.Marker;
import com.torlatro.poker.ui.BaseActivity;
import com.torlatro.poker.ui.common.RequestVerifyCodeFragment;
import com.torlatro.poker.ui.common.VerifyCodeFragment;
import com.lanmenex.devkit.volley.VolleyHelper;

public class ResetPasswordByMobile1Activity extends BaseActivity {

    VolleyHelper volleyHelper;

    /**
     * Created in init and read by submit for the phone, the code and their input fields.
     */
    private VerifyCodeFragment verifyFragment;

    void init() {
        de.greenrobot.event.EventBus.getDefault().register(this);

        volleyHelper = VolleyHelper.getInstance(this);
        // The fragment is placed into R.id.container, so the layout must already be set when init
        // runs.
        verifyFragment = RequestVerifyCodeFragment.newInstance().withType(1).build();
        replaceFragment(R.id.container, verifyFragment);
    }


    void submit() {
        final String phone = verifyFragment.getPhone();
        final String code = verifyFragment.getCode();

        // The phone is checked before the code; each failure marks its own field and gives it
        // focus.
        if (TextUtils.isEmpty(phone)) {
            verifyFragment.getPhoneEdit().setError(getResources().getString(R.string.phone_is_required));
            verifyFragment.getPhoneEdit().requestFocus();
            return;
        }

        if (TextUtils.isEmpty(code)) {
            verifyFragment.getCodeEdit().setError(getResources().getString(R.string.verifyCode_required));
            verifyFragment.getCodeEdit().requestFocus();
            return;
        }

        showProgress(R.string.loading, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling the dialog cancels tag 10002, the tag used in execute below.
                volleyHelper.cancel(10002);
                showToast(R.string.request_cancel);
            }
        });

        Request<Void> request = UserRequests.checkVerifyCode(phone, code, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // This screen stays open under the next step until a Marker finishes it.
                dismissProgress();
                // 跳转到下一页面
                ResetPasswordByMobile2Activity_.intentBuilder(ResetPasswordByMobile1Activity.this)
                        .withAccount(phone)
                        .withVerifyCode(code)
                        .start();
            }
        }, new ErrorHandler(this) {
            @Override
            public void showError(int errorCode, String error) {
                // Here the error is shown before the progress dialog is dismissed.
                super.showError(errorCode, error);
                dismissProgress();
            }
        });

        volleyHelper.execute(request, 10002);

    }

    @Override
    protected void onDestroy() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(Marker event) {
        finish();
    }
}
