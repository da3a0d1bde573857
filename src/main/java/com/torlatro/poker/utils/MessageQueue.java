/*
 * Plays queued items one after another. enqueue puts an item into a shared queue bounded at 50
 * and, if no drain is running, starts a background thread. That thread removes items in order and
 * hands each to VoicePlayer with the application context and the item's text. All fields are
 * static, so every instance shares one queue and one draining flag.
 */
package com.torlatro.poker.utils;

import com.torlatro.poker.MyApplication;

import java.util.NoSuchElementException;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 简单队列，控制播放顺序用
 */
public class MessageQueue {

    static MessageQueue instance;
    //是否正在使用 1 为使用中
    static int status = 0;

    static LinkedBlockingQueue<QueueItem> queue = new LinkedBlockingQueue<QueueItem>(50);
    static volatile boolean draining = false;

    /**
     * The synchronized check-and-set lets only one of two racing callers win, so at most one drain
     * thread runs at a time.
     */
    private static synchronized boolean claimDraining() {
        if (draining) return false;
        draining = true;
        return true;
    }

    public static MessageQueue getInstance() {
        instance = new MessageQueue();
        return instance;
    }

    final void deliver(QueueItem t) {
        if (t != null)
            VoicePlayer.getInstance().play(MyApplication.getInstance(), t, t.getText());
    }

    public void enqueue(QueueItem t) {
        try {
            // put blocks the calling thread while 50 items are already waiting.
            queue.put(t);
            if (!draining) {
                startDraining();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startDraining() {
        if (claimDraining()) {
            new Thread() {
                @Override
                public void run() {
                    while (queue.size() > 0) {
                        try {
                            QueueItem t = queue.remove();
                            deliver(t);
                        } catch (NoSuchElementException e) {
                            //正常代码中这个不应该出现
                            e.printStackTrace();
                        }

                    }
                    draining = false;
                    // An item added after the loop's last size check but before the flag reset saw
                    // draining as true and started nothing. This re-check drains it now instead of
                    // leaving it until the next enqueue.
                    if (queue.size() > 0) {
                        startDraining();
                    }
                }
            }.start();
        }
    }
}
