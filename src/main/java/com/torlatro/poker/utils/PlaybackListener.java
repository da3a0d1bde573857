package com.torlatro.poker.utils;

/**
 * Told on the main thread when a voice file starts and stops playing.
 */
public interface PlaybackListener {

    void onStart();

    void onStop();
}
