/*
 * Builds an intent that opens SettingsActivity_ and starts it for a result through the first host
 * that is set: the support fragment, then the platform fragment, and otherwise the base builder's
 * own start.
 */
package com.torlatro.poker.ui.user.usercenter;

import org.rallalin.intent.ActivityIntent;

public class SettingsIntentBuilder
    extends ActivityIntent<SettingsIntentBuilder>
{

    private android.app.Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    /**
     * The fragment must be attached, because its activity is the context the intent is built from.
     */
    public SettingsIntentBuilder(android.app.Fragment fragment) {
        super(fragment.getActivity(), SettingsActivity_.class);
        this.fragment = fragment;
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
