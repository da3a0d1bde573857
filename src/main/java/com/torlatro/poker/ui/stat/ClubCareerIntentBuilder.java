/*
 * Builds a launch Intent for ClubCareerActivity_ through chained setters, storing the club name
 * and club id as extras under the keys clubName and clubId.
 */
package com.torlatro.poker.ui.stat;

import android.app.Fragment;
import android.content.Context;

import org.rallalin.intent.ActivityIntent;

public class ClubCareerIntentBuilder extends ActivityIntent<ClubCareerIntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public ClubCareerIntentBuilder(Context context) {
        super(context, ClubCareerActivity_.class);
    }

    public ClubCareerIntentBuilder withClubName(String clubName) {
        return super.putExtra("clubName", clubName);
    }

    /**
     * Prefers the support fragment, then the framework fragment, so the result returns to that
     * fragment; with neither held it uses the base launch.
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

    public ClubCareerIntentBuilder withClubId(int clubId) {
        return super.putExtra("clubId", clubId);
    }

}
