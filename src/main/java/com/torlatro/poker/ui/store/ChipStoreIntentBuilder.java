/*
 * Builds and starts an intent that opens ChipStoreActivity_, optionally carrying a FriendLists
 * session under the "storeSession" extra. The constructor that takes a platform fragment records
 * it, so startForResult launches through that fragment and the result returns to it. The Context
 * constructor leaves the launch to the base builder.
 */
package com.torlatro.poker.ui.store;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.torlatro.poker.data.FriendLists;
import org.rallalin.intent.ActivityIntent;

public class ChipStoreIntentBuilder
    extends ActivityIntent<ChipStoreIntentBuilder>
{

    private Fragment supportFragment;
    private android.app.Fragment fragment;

    /**
     * The fragment must already be attached, since getActivity() supplies the context for the
     * intent.
     */
    public ChipStoreIntentBuilder(android.app.Fragment fragment) {
        super(fragment.getActivity(), ChipStoreActivity_.class);
        this.fragment = fragment;
    }

    public ChipStoreIntentBuilder(Context context) {
        super(context, ChipStoreActivity_.class);
    }

    public ChipStoreIntentBuilder withSession(FriendLists session) {
        return super.putExtra("storeSession", session);
    }

    /**
     * Tries the support fragment, then the platform fragment, then the base builder's own launch.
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
