/*
 * Builds the Intent for ResetPasswordByMobile2Activity_, carrying verifyCode and account extras,
 * and starts it for a result through a held fragment or through the base class.
 */
package com.torlatro.poker.ui.user.reset;

import android.app.Fragment;
import android.content.Context;

public class ResetPasswordByMobile2IntentBuilder extends org.rallalin.intent.ActivityIntent<ResetPasswordByMobile2IntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public ResetPasswordByMobile2IntentBuilder(Context context) {
        super(context, ResetPasswordByMobile2Activity_ .class);
    }

    /**
     * Stored under "verifyCode", the key loadExtras looks up. Returns this builder for chaining.
     */
    public ResetPasswordByMobile2IntentBuilder withVerifyCode(String verifyCode) {
        return super.putExtra("verifyCode", verifyCode);
    }

    @Override
    public void startForResult(int requestCode) {
        // The support fragment is preferred over the framework fragment, and the base class is
        // used only when neither is held.
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }
    }

    /**
     * Stored under "account". Both this extra and "verifyCode" must be set for the reset request
     * to carry them.
     */
    public ResetPasswordByMobile2IntentBuilder withAccount(String account) {
        return super.putExtra("account", account);
    }

}
