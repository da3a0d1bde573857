/*
 * Builds the intent that opens RegisterStep2Activity_, carrying the verify code, email and
 * password from the earlier step as string extras.
 */
package com.torlatro.poker.ui.user.register;

import android.app.Fragment;
import android.content.Context;

public class RegisterStep2IntentBuilder extends org.rallalin.intent.ActivityIntent<RegisterStep2IntentBuilder> {

    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public RegisterStep2IntentBuilder(Context context) {
        super(context, RegisterStep2Activity_.class);
    }

    public RegisterStep2IntentBuilder withVerifyCode(String value) {
        // The key strings here must match the ones RegisterStep2Activity_.loadExtras reads;
        // otherwise the screen leaves that field null.
        return super.putExtra("verifyCode", value);
    }

    @Override
    public void startForResult(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            super.startForResult(requestCode);
        }
    }

    public RegisterStep2IntentBuilder withEmail(String value) {
        return super.putExtra("email", value);
    }

    public RegisterStep2IntentBuilder withPassword(String value) {
        return super.putExtra("password", value);
    }

}
