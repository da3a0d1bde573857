/*
 * Builds the launch intent for OtherProfileActivity_ and carries the id of the user it should
 * show.
 */
package com.torlatro.poker.ui.user.friends;

import android.app.Fragment;
import android.content.Context;

public class OtherProfileBuilder
    extends org.rallalin.intent.ActivityIntent<OtherProfileBuilder>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public OtherProfileBuilder(Context context) {
        super(context, OtherProfileActivity_.class);
    }

    /**
     * Result routing goes to supportFragment, then fragment, and otherwise to the base class
     * startForResult.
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
     * Stores the id under "userId", the key that OtherProfileActivity_.injectExtras reads. Without
     * it, that screen loads id 0.
     */
    public OtherProfileBuilder setUserId(int userId) {
        return super.putExtra("userId", userId);
    }

}
