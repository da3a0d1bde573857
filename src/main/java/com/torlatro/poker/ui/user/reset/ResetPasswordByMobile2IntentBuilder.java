package com.torlatro.poker.ui.user.reset;

import android.app.Fragment;
import android.content.Context;

public class ResetPasswordByMobile2IntentBuilder extends org.a.a.a.a_2<ResetPasswordByMobile2IntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public ResetPasswordByMobile2IntentBuilder(Context context) {
        super(context, ResetPasswordByMobile2Activity_ .class);
    }

    /**
     * The key "verifyCode" must match the one read in ResetPasswordByMobile2Activity_.loadExtras.
     */
    public ResetPasswordByMobile2IntentBuilder withVerifyCode(String verifyCode) {
        return super.a("verifyCode", verifyCode);
    }

    @Override
    public void a(int requestCode) {
        // Starts from the support fragment if set, else the framework fragment, else the base
        // class.
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(b, requestCode);
        } else {
            if (fragment!= null) {
                fragment.startActivityForResult(b, requestCode);
            } else {
                super.a(requestCode);
            }
        }
    }

    /**
     * The key "account" must match the one read in ResetPasswordByMobile2Activity_.loadExtras.
     */
    public ResetPasswordByMobile2IntentBuilder withAccount(String account) {
        return super.a("account", account);
    }

}
