package com.torlatro.poker.ui.clubs;

import android.content.Context;
import com.torlatro.poker.api2.ErrorHandler;

/**
 * Error handler for loadClub. The base class shows the error, then the progress is dismissed.
 */
class ClubProfileActivity$2 extends ErrorHandler {

    ClubProfileActivity$2(ClubProfileActivity clubprofileactivity, Context context) {
        super(context);
        activity = clubprofileactivity;
    }

    @Override
    public void showError(int code, String message) {
        super.showError(code, message);
        activity.dismissProgress();
    }

    final ClubProfileActivity activity;
}
