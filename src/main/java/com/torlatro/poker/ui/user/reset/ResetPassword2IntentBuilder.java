/*
 * Builds the Intent for ResetPassword2Activity_ with an optional email extra, then launches it for
 * a result through a held fragment or through the base class.
 */
package com.torlatro.poker.ui.user.reset;

import android.app.Fragment;
import android.content.Context;

public class ResetPassword2IntentBuilder extends org.rallalin.intent.ActivityIntent<ResetPassword2IntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public ResetPassword2IntentBuilder(Context context) {
        super(context, ResetPassword2Activity_ .class);
    }

    /**
     * Puts the value under the key "email" and returns this builder, so calls can be chained
     * before startForResult. The key must match the one the receiving activity reads.
     */
    public ResetPassword2IntentBuilder withEmail(String email) {
        return super.putExtra("email", email);
    }

    @Override
    public void startForResult(int requestCode) {
        // Launch order is the support fragment, then the framework fragment, then
        // super.startForResult. The first non-null fragment receives the activity result.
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
