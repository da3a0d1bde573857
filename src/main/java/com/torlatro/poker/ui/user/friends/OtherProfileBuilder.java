package com.torlatro.poker.ui.user.friends;

import android.app.Fragment;
import android.content.Context;

public class OtherProfileBuilder
    extends org.a.a.a.a_2<OtherProfileBuilder>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public OtherProfileBuilder(Context context) {
        super(context, OtherProfileActivity_.class);
    }

    /**
     * Starts from the support fragment, then the platform fragment, and otherwise through the base
     * class, so the result reaches the fragment that started it.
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

    /**
     * The "userId" key must match the one injectExtras reads in OtherProfileActivity_.
     */
    public OtherProfileBuilder setUserId(int userId) {
        return super.a("userId", userId);
    }

}
