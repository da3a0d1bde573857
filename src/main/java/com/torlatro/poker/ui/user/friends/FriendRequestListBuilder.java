/*
 * Builds the launch intent for FriendRequestListActivity_ from a Context. The target activity is
 * fixed in the constructor, so callers only choose how to start it.
 */
package com.torlatro.poker.ui.user.friends;

import android.app.Fragment;
import android.content.Context;

public class FriendRequestListBuilder
    extends org.rallalin.intent.ActivityIntent<FriendRequestListBuilder>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public FriendRequestListBuilder(Context context) {
        super(context, FriendRequestListActivity_.class);
    }

    /**
     * Routes the result through supportFragment if it is set, otherwise through fragment. With
     * neither set, the base class startForResult handles the request code.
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
