package com.torlatro.poker.ui.user.friends;

import android.app.Fragment;
import android.content.Context;

public class FindFriendBuilder
    extends org.a.a.a.a_2<FindFriendBuilder>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public FindFriendBuilder(Context context) {
        super(context, FindFriendActivity_.class);
    }

    /**
     * Starts from the support fragment if one is set, otherwise from the platform fragment,
     * otherwise through the base class. The result then reaches the fragment that started it.
     */
    @Override
    public void a(int requestCode) {
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(b, requestCode);
        } else {
            if (fragment!= null) {
                fragment.startActivityForResult(b, requestCode);
            } else {
                super.a(requestCode);
            }
        }
    }

}
