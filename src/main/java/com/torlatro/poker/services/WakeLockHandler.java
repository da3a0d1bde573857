/*
 * Handler bound to SPushService that releases its wake lock for every message it gets, whatever
 * the message's what value.
 */
package com.torlatro.poker.services;

import android.os.Message;

import com.lanmenex.devkit.core.util.WeakHandler;

final class WakeLockHandler extends WeakHandler<SPushService> {

    public WakeLockHandler(SPushService reference) {
        super(reference);
    }

    @Override
    protected void handleMessage(SPushService ref, Message msg) {
        ref.releaseWakeLock();
    }

}
