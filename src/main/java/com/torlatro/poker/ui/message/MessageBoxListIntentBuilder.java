/*
 * Builds the launch intent for MessageBoxListActivity_ from a context or a platform fragment.
 * startForResult launches through a held fragment when one is set, so that fragment gets the
 * result.
 */
package com.torlatro.poker.ui.message;

import android.content.Context;
import android.support.v4.app.Fragment;

import org.rallalin.intent.ActivityIntent;

public class MessageBoxListIntentBuilder
        extends ActivityIntent<MessageBoxListIntentBuilder>
{

    private android.app.Fragment fragment;
    private Fragment supportFragment;

    public MessageBoxListIntentBuilder(android.app.Fragment fragment) {
        // The fragment's activity becomes the intent's context, so the fragment must be attached.
        // Keeping the fragment sends results to it.
        super(fragment.getActivity(), MessageBoxListActivity_.class);
        this.fragment = fragment;
    }

    public MessageBoxListIntentBuilder(Context context) {
        super(context, MessageBoxListActivity_.class);
    }

    @Override
    public void startForResult(int code) {
        // Support fragment first, then platform fragment, then the base class, which launches from
        // the context.
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, code);
        } else {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, code);
            } else {
                super.startForResult(code);
            }
        }
    }

}
