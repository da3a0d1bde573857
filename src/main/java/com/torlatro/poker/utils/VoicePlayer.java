/*
 * Keeps one MediaPlayer at a time behind a lazily created singleton; play stops and releases any
 * current player before preparing the new file synchronously. finish releases a player and, only
 * while it is still the current one, clears it and posts onStop to the listener on the main
 * thread, so a superseded player never reports.
 */
package com.torlatro.poker.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.lanmenex.devkit.core.util.LogUtils;

/**
 * Plays one voice file at a time. A new play stops the current one first; the listener hears
 * start and stop on the main thread.
 */
public class VoicePlayer {

    private static VoicePlayer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private PlaybackListener listener;

    public static synchronized VoicePlayer getInstance() {
        if (instance == null) {
            instance = new VoicePlayer();
        }
        return instance;
    }

    public synchronized void play(Context context, PlaybackListener listener, String path) {
        stop();
        this.listener = listener;
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        try {
            mp.setDataSource(path);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer done) {
                    finish(done);
                }
            });
            mp.prepare();
            mp.start();
            notify(listener, true);
        } catch (Exception e) {
            LogUtils.error(e.getMessage(), e);
            // The failed player is still the current one, so the listener hears onStop without
            // ever having heard onStart.
            finish(mp);
        }
    }

    public synchronized void stop() {
        if (player != null) {
            player.stop();
            finish(player);
        }
    }

    public synchronized void release() {
        stop();
        // Cleared only after stop, so the last listener still receives its onStop.
        listener = null;
    }

    private synchronized void finish(MediaPlayer mp) {
        mp.release();
        if (mp == player) {
            player = null;
            notify(listener, false);
            listener = null;
        }
    }

    /**
     * The target is captured now, so clearing the listener field afterwards does not cancel a
     * callback already posted.
     */
    private void notify(final PlaybackListener target, final boolean started) {
        if (target == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    target.onStart();
                } else {
                    target.onStop();
                }
            }
        });
    }
}
