package com.torlatro.poker.ui.user.reset;

import android.app.Fragment;
import android.content.Context;

/**
 * Builds the launch intent for ResetPassword1Activity_.
 */
public class ResetPassword1IntentBuilder extends org.a.a.a.a_2<ResetPassword1IntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public ResetPassword1IntentBuilder(Context context) {
        super(context, ResetPassword1Activity_ .class);
    }

    /**
     * The start goes through the support fragment if set, else the framework fragment, else the
     * base class.
     */
    @Override
    public void a(int requestCode) {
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
