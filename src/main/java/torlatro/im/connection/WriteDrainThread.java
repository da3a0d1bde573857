/*
 * Short-lived thread that sends queued packets one by one until the queue empties or a close is
 * requested. It then closes the stream, or starts a new drain thread if packets arrived in the
 * meantime.
 */
package torlatro.im.connection;

import java.util.NoSuchElementException;

/**
 * 消息队列write线程
 */
class WriteDrainThread extends Thread {
    final SocketWriter writer;

    WriteDrainThread(SocketWriter writer) {
        this.writer = writer;
    }

    public void run() {
        while (SocketWriter.sendQueue.size() > 0
                && !writer.closeRequested) {
            try {
                byte[] packet = SocketWriter.sendQueue.remove();
                writer.send(packet);
            } catch (NoSuchElementException e) {
                e.printStackTrace();
            }
        }
        // The flag is cleared before the re-check, so a packet enqueued during shutdown still
        // starts a fresh thread, either here or in enqueue.
        writer.writerRunning = false;
        if (writer.closeRequested) {
            writer.closeStream();
        } else if (SocketWriter.sendQueue.size() > 0) {
            writer.startDraining();
        }
    }
}
