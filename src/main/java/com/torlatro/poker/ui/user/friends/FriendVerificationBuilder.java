/*
 * Builds the launch intent for FriendVerificationActivity_ from a Context and carries the contact
 * to verify as an extra. The caller sets the extra with setUser before starting.
 */
package com.torlatro.poker.ui.user.friends;

import android.app.Fragment;
import android.content.Context;

import com.torlatro.poker.model.ContactItem;

public class FriendVerificationBuilder
    extends org.rallalin.intent.ActivityIntent<FriendVerificationBuilder>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public FriendVerificationBuilder(Context context) {
        super(context, FriendVerificationActivity_.class);
    }

    /**
     * Result routing prefers supportFragment, then fragment, and otherwise falls back to the base
     * class startForResult.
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

    /**
     * Stores the contact under the "user" extra key. Returning the builder type lets calls chain
     * on to start.
     */
    public FriendVerificationBuilder setUser(ContactItem user) {
        return super.putExtra("user", user);
    }

}
