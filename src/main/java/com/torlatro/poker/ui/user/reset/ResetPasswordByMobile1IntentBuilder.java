package com.torlatro.poker.ui.user.reset;

import android.app.Fragment;
import android.content.Context;

/**
 * Builds the launch intent for ResetPasswordByMobile1Activity_.
 */
public class ResetPasswordByMobile1IntentBuilder extends org.a.a.a.a_2<ResetPasswordByMobile1IntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public ResetPasswordByMobile1IntentBuilder(Context context) {
        super(context, ResetPasswordByMobile1Activity_ .class);
    }

    @Override
    public void a(int requestCode) {
        // Prefers the support fragment, then the framework fragment, otherwise the base class
        // starts it.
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

}
