/*
 * Builds intents for LoginActivity_ and can start them for a result from a support fragment, a
 * platform fragment or the context itself.
 */
package com.torlatro.poker.ui.user.login;

import android.app.Fragment;
import android.content.Context;

import org.rallalin.intent.ActivityIntent;

public class LoginActivityIntentBuilder
    extends ActivityIntent< LoginActivityIntentBuilder>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public LoginActivityIntentBuilder(Context context) {
        super(context, LoginActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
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
