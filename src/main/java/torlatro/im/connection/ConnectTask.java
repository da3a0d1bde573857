/*
 * One-shot timer task that runs the manager's connect worker, then clears connectScheduled so a
 * later scheduleConnect can queue another attempt.
 */
package torlatro.im.connection;

import java.util.TimerTask;
import torlatro.im.log.ImLog;

// 执行一次连接流程
class ConnectTask extends TimerTask {
    final ConnectionManager manager;

    ConnectTask(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        ImLog.log("SocketConnection", "startConnectWorker");

        manager.connectWorker();
        manager.connectScheduled = false;
        this.cancel();
    }
}
