package com.torlatro.poker.ui.clubs;

import com.torlatro.poker.R;

class ClubProfileActivity$6$1
    implements com.android.volley.Response.Listener
{

    ClubProfileActivity$6$1(ClubProfileActivity$6 listener) {
        clickListener = listener;
    }

    /**
     * The toast depends on ownership: a dissolved club or a club that was left. Local data is
     * removed before the screen closes.
     */
    public void onDeleted(Void result) {
        if (clickListener.activity.clubDetail.getOwner().isSelf())
            clickListener.activity.showToast(R.string.toast_delete_sussess);
        else
            clickListener.activity.showToast(R.string.toast_quite_sussess);
        clickListener.activity.removeLocalClub();
        clickListener.activity.finish();
    }

    @Override
    public void onResponse(Object obj) {
        onDeleted((Void)obj);
    }

    final ClubProfileActivity$6 clickListener;
}
