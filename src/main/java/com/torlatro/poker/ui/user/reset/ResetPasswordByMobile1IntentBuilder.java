/*
 * Builds the Intent that opens ResetPasswordByMobile1Activity_ and starts it for a result, through
 * a held fragment when there is one.
 */
package com.torlatro.poker.ui.user.reset;

import android.app.Fragment;
import android.content.Context;

public class ResetPasswordByMobile1IntentBuilder extends org.rallalin.intent.ActivityIntent<ResetPasswordByMobile1IntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public ResetPasswordByMobile1IntentBuilder(Context context) {
        super(context, ResetPasswordByMobile1Activity_ .class);
    }

    @Override
    public void startForResult(int requestCode) {
        // A support fragment takes precedence over a framework fragment. Whichever one starts the
        // activity is the one whose onActivityResult sees the request code.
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

}
