/*
 * Builds the launch intent for FriendsActivity_ from a framework Fragment. A result started here
 * is delivered through that fragment rather than through its host activity.
 */
package com.torlatro.poker.ui.user.friends;

import android.support.v4.app.Fragment;

public class FriendsBuilder
    extends org.rallalin.intent.ActivityIntent<FriendsBuilder>
{

    private android.app.Fragment fragment;
    private Fragment supportFragment;

    /**
     * The fragment must be attached, since its getActivity() supplies the context. Storing the
     * fragment sends startForResult through fragment.startActivityForResult.
     */
    public FriendsBuilder(android.app.Fragment fragment) {
        super(fragment.getActivity(), FriendsActivity_.class);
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
