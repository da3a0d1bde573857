/*
 * Fluent builder aimed at WorkServices_ that sets the action string WorkServices_ dispatches on:
 * "reloadMyUserInfo" or "getSetupConfig". Each method returns the builder for chaining.
 */
package com.torlatro.poker.services;

import android.content.Context;

import org.rallalin.intent.ServiceIntent;

public class WorkServicesBuilder extends ServiceIntent<WorkServicesBuilder> {

    public WorkServicesBuilder(Context context) {
        super(context, WorkServices_.class);
    }

    public WorkServicesBuilder reloadUserInfo() {
        setAction("reloadMyUserInfo");
        return this;
    }

    public WorkServicesBuilder fetchSetupConfig() {
        setAction("getSetupConfig");
        return this;
    }

}
