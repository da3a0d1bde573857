/*
 * Builds the intent that opens RegisterStep1Activity_ and starts that screen for a result.
 */
package com.torlatro.poker.ui.user.register;

import android.app.Fragment;
import android.content.Context;

public class RegisterStep1IntentBuilder extends org.rallalin.intent.ActivityIntent<RegisterStep1IntentBuilder> {

    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public RegisterStep1IntentBuilder(Context context) {
        super(context, RegisterStep1Activity_.class);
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
