/*
 * Concrete WorkServices that matches the intent action against the two strings WorkServicesBuilder
 * sets and calls the matching method; any other action does nothing. createBuilder is the entry
 * point for building such intents.
 */
package com.torlatro.poker.services;

import android.content.Context;
import android.content.Intent;

public final class WorkServices_ extends WorkServices {

    public static WorkServicesBuilder createBuilder(Context context) {
        return new WorkServicesBuilder(context);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        String action = intent.getAction();
        if ("reloadMyUserInfo".equals(action)) {
            super.reloadUserInfo();
        } else if ("getSetupConfig".equals(action)) {
            super.fetchSetupConfig();
        }
    }

}
