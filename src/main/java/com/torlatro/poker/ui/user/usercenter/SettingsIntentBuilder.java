package com.torlatro.poker.ui.user.usercenter;

import org.rallalin.intent.a_2;

public class SettingsIntentBuilder
    extends a_2<SettingsIntentBuilder>
{

    private android.app.Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public SettingsIntentBuilder(android.app.Fragment fragment) {
        super(fragment.getActivity(), SettingsActivity_.class);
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
