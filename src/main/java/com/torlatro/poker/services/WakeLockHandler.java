package com.torlatro.poker.services;

import android.os.Message;

import com.lanmenex.devkit.a.g.k;

/**
 * Releases the service's wake lock on any message; the message content is not read.
 */
final class WakeLockHandler extends k<SPushService> {

    public WakeLockHandler(SPushService reference) {
        super(reference);
    }

    @Override
    protected void a(SPushService ref, Message msg) {
        ref.releaseWakeLock();
    }

}
