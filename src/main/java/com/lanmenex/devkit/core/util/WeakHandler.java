package com.lanmenex.devkit.core.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its owner weakly: messages arriving after the owner is gone are
 * dropped.
 */
public abstract class WeakHandler<T> extends Handler {

    private final WeakReference<T> owner;

    public WeakHandler(T owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<T>(owner);
    }

    @Override
    public final void handleMessage(Message msg) {
        T t = owner.get();
        if (t != null) {
            handleMessage(t, msg);
        }
    }

    protected abstract void handleMessage(T owner, Message msg);
}
