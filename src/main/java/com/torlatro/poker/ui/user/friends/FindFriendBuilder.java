/*
 * Builds the launch intent for FindFriendActivity_ from a Context and starts it, either directly
 * or for a result.
 */
package com.torlatro.poker.ui.user.friends;

import android.app.Fragment;
import android.content.Context;

public class FindFriendBuilder
    extends org.rallalin.intent.ActivityIntent<FindFriendBuilder>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public FindFriendBuilder(Context context) {
        super(context, FindFriendActivity_.class);
    }

    /**
     * Chooses where the result goes: supportFragment first, then fragment, and with neither set,
     * the base class startForResult on the context.
     */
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
