/*
 * Builds a launch Intent for ClubsStatActivity_ that carries no extras of its own.
 */
package com.torlatro.poker.ui.stat;

import android.app.Fragment;
import android.content.Context;

import org.rallalin.intent.ActivityIntent;

public class ClubsStatIntentBuilder extends ActivityIntent<ClubsStatIntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public ClubsStatIntentBuilder(Context context) {
        super(context, ClubsStatActivity_.class);
    }

    /**
     * Launches through the support fragment first, then the framework fragment, so the result is
     * delivered to that fragment; otherwise it falls back to the base class launch.
     */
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
