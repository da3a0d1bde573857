package com.torlatro.poker.ui.clubs;

import android.app.Dialog;

/**
 * Closes the success dialog after its delay.
 */
class ClubProfileActivity$8
    implements Runnable
{

    ClubProfileActivity$8(ClubProfileActivity clubprofileactivity, Dialog dialog) {
        activity = clubprofileactivity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Skips a dialog that has already been closed or was never shown.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    final ClubProfileActivity activity;
    final Dialog dialog;
}
