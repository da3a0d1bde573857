/*
 * Drains ImMessageHandler's shared queue on its own thread, dispatching each message in queue
 * order.
 */
package com.torlatro.poker.api;

import java.util.NoSuchElementException;

import torlatro.im.protobuf.PokerMsg;

class ImReceiveThread extends Thread {
    final ImMessageHandler handler;

    ImReceiveThread(ImMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        while (ImMessageHandler.messageQueue.size() > 0) {
            try {
                // remove throws NoSuchElementException if the queue emptied after the size check.
                // That and any runtime error from dispatch are logged, so one bad message does not
                // stop the loop.
                PokerMsg.Msg message2 = ImMessageHandler.messageQueue.remove();
                handler.dispatchMessage(message2);
            } catch (NoSuchElementException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }

        }
        handler.running = false;
        // Rechecks after clearing running, so a message queued just as the loop ended still gets a
        // receiver.
        if (ImMessageHandler.messageQueue.size() > 0) {
            handler.startReceiving();
        }
    }
}
