package com.torlatro.poker.ui.user.usercenter;

import org.rallalin.intent.a_2;

public class EditProfileIntentBuilder
    extends a_2<EditProfileIntentBuilder> {

    private android.app.Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    /**
     * The context is the fragment's activity, taken at construction.
     */
    public EditProfileIntentBuilder(android.app.Fragment fragment) {
        super(fragment.getActivity(), EditProfileActivity_.class);
        this.fragment = fragment;
    }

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
