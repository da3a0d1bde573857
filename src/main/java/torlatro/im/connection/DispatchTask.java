/*
 * Runnable that DrainThread hands to the thread pool; it passes one received packet body to
 * PacketProcessor.processRaw.
 */
package torlatro.im.connection;

import torlatro.im.packet.PacketProcessor;

class DispatchTask implements Runnable {
    final DrainThread owner;
    final byte[] data;

    DispatchTask(DrainThread owner, byte[] data) {
        this.owner = owner;
        this.data = data;
    }

    public void run() {
        PacketProcessor.processRaw(data);
    }
}
