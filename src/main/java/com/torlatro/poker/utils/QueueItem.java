/*
 * Carries the text that MessageQueue hands to VoicePlayer and acts as its playback listener;
 * starting playback sets the shared status to 1.
 */
package com.torlatro.poker.utils;

public abstract class QueueItem implements PlaybackListener {

    String text;

    public QueueItem(String text) {
        this.text = text;
    }

    @Override
    public void onStart() {
        MessageQueue.status = 1;
    }

    @Override
    public void onStop() {

    }

    public String getText() {
        return text;
    }
}
