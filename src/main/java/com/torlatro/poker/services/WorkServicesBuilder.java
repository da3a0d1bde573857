package com.torlatro.poker.services;

import android.content.Context;

import org.rallalin.intent.e;

public class WorkServicesBuilder extends e<WorkServicesBuilder> {

    public WorkServicesBuilder(Context context) {
        super(context, WorkServices_.class);
    }

    public WorkServicesBuilder reloadUserInfo() {
        // Must match the action checked in WorkServices_.onHandleIntent, or the intent does
        // nothing.
        d("reloadMyUserInfo");
        return this;
    }

    public WorkServicesBuilder fetchSetupConfig() {
        d("getSetupConfig");
        return this;
    }

}
