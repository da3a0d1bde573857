package com.torlatro.poker.utils;

/**
 * Follows a recording: the input volume level (0..4) and the seconds left. May be called from any
 * thread.
 */
public interface VolumeListener {

    void onVolumeLevel(int level);

    void onCountdown(int seconds);
}
