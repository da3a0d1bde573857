/*
 * Timer task that asks the packet reader whether the connection has been quiet too long.
 */
package com.torlatro.poker.socket;

import java.util.TimerTask;

class HeartbeatTask extends TimerTask {

    final PacketReader reader;

    HeartbeatTask(final PacketReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        reader.checkTimeout();
    }
}
