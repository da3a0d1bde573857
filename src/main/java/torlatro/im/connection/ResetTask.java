/*
 * One-shot task scheduled by restart; it closes the socket and stops the writer, then cancels
 * itself.
 */
package torlatro.im.connection;

import java.util.TimerTask;

/**
 * 关闭socket, 停止writer
 */
class ResetTask extends TimerTask {
    final ConnectionManager manager;

    ResetTask(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {

        manager.closeSocket();
        this.cancel();
    }
}
