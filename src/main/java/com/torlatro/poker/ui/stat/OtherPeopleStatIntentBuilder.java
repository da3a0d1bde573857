/*
 * Builds a launch Intent for OtherPeopleStatActivity_, storing a display name under name and a
 * user id under userId through chained setters.
 */
package com.torlatro.poker.ui.stat;

import android.app.Fragment;
import android.content.Context;

import org.rallalin.intent.ActivityIntent;

public class OtherPeopleStatIntentBuilder extends ActivityIntent<OtherPeopleStatIntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public OtherPeopleStatIntentBuilder(Context context) {
        super(context, OtherPeopleStatActivity_.class);
    }

    public OtherPeopleStatIntentBuilder withName(String name) {
        return super.putExtra("name", name);
    }

    /**
     * Starts from the support fragment if held, else from the framework fragment, else through the
     * base class, so onActivityResult lands on the launching host.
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

    public OtherPeopleStatIntentBuilder withUserId(int userId) {
        return super.putExtra("userId", userId);
    }

}
