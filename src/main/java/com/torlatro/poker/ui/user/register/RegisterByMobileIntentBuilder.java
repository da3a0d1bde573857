/*
 * Builds the intent that opens RegisterByMobileActivity_ and starts that screen for a result.
 */
package com.torlatro.poker.ui.user.register;

import android.app.Fragment;
import android.content.Context;

public class RegisterByMobileIntentBuilder extends org.rallalin.intent.ActivityIntent<RegisterByMobileIntentBuilder> {

    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public RegisterByMobileIntentBuilder(Context context) {
        super(context, RegisterByMobileActivity_.class);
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

}
