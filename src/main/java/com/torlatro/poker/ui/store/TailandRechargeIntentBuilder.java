/*
 * Builds the intent that opens TailandRechargeActivity_ from a Context.
 */
package com.torlatro.poker.ui.store;

import android.app.Fragment;
import android.content.Context;

import org.rallalin.intent.ActivityIntent;

public class TailandRechargeIntentBuilder
    extends ActivityIntent<TailandRechargeIntentBuilder>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public TailandRechargeIntentBuilder(Context context) {
        super(context, TailandRechargeActivity_.class);
    }

    /**
     * Launches through the support fragment if one is set, otherwise the platform fragment,
     * otherwise the builder's own context, so the result returns to whichever of these started it.
     */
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
