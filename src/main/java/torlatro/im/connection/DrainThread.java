/*
 * Short-lived thread that empties the shared received-packet queue, submitting each packet to
 * TaskExecutor as a DispatchTask, then exits.
 */
package torlatro.im.connection;

import java.util.NoSuchElementException;
import torlatro.im.executor.TaskExecutor;

/**
 * 消息队列 处理线程
 * 将消息通过 DispatchTask 交给线程池分发给处理器
 */
class DrainThread extends Thread {
    final SocketReader reader;

    DrainThread(SocketReader reader) {
        this.reader = reader;
    }

    public void run() {
        while (SocketReader.packetQueue.size() > 0) {
            try {
                byte[] packet = SocketReader.packetQueue.remove();
                TaskExecutor.getInstance().execute(new DispatchTask(this, packet));
            } catch (NoSuchElementException e) {
                e.printStackTrace();
            }
        }
        // The flag is cleared before the second size check. A packet queued after the loop ended
        // but before the flag was cleared therefore still gets a new drain thread instead of
        // waiting.
        reader.draining = false;
        if (SocketReader.packetQueue.size() > 0) {
            reader.startDraining();
        }
    }

}
