/*
 * Builds an Intent that opens ResetPassword1Activity_ and starts it for a result, sending the
 * launch through a held fragment when there is one so that the fragment receives the result.
 */
package com.torlatro.poker.ui.user.reset;

import android.app.Fragment;
import android.content.Context;

public class ResetPassword1IntentBuilder extends org.rallalin.intent.ActivityIntent<ResetPassword1IntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public ResetPassword1IntentBuilder(Context context) {
        super(context, ResetPassword1Activity_ .class);
    }

    @Override
    public void startForResult(int requestCode) {
        // A support-library fragment is tried first, then a framework fragment. With neither held,
        // the base class starts the activity from its own Context.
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
