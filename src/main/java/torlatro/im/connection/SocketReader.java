/*
 * Receives length-prefixed packets from the socket on a dedicated thread and hands them off for
 * processing. readLoop reads a 2-byte header, decodes the body length with
 * DataUtils.readPacketLength, reads exactly that many bytes into a new array and puts it on the
 * static packetQueue. It starts a DrainThread when none is running. A repeating timer checks how
 * long ago the last header arrived and closes the socket after READ_TIMEOUT. When the stream ends
 * or fails, finishRead stops the timer, closes the socket and, if still online, schedules a
 * reconnect.
 */
package torlatro.im.connection;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.concurrent.LinkedBlockingQueue;
import torlatro.im.util.DataUtils;
import torlatro.im.log.ImLog;

/**
 * 消息接受读取
 */
public class SocketReader {
    /**
     * Once 256 packets are waiting, put blocks the read thread until DrainThread removes some, so
     * reading pauses rather than dropping data.
     */
    private static int queueCapacity = 256;
    Timer timer;
    /**
     * Set under the lock in startDraining and cleared by DrainThread when the queue is empty. It
     * is volatile so the read thread's unlocked check sees the change.
     */
    volatile boolean draining = false;
    /**
     * Updated on each header and when the timer starts; read by the timer thread.
     */
    long lastReadTime = 0;
    // 消息队列
    static LinkedBlockingQueue<byte[]> packetQueue = new LinkedBlockingQueue<>(queueCapacity);

    /**
     * Synchronized so that two callers cannot both start a drain thread.
     */
    synchronized void startDraining() {

        if (!draining) {
            draining = true;
            new DrainThread(this).start();
        }
    }

    // Reads the whole buffer; returns false if the stream ends first.
    private boolean readFully(InputStream in, byte[] buf) throws IOException {
        int off = 0;
        // A single read may return fewer bytes than requested, so the offset advances until the
        // buffer is full. An empty buffer returns true at once.
        while (off < buf.length) {
            int n = in.read(buf, off, buf.length - off);
            if (n == -1) {
                return false;
            }
            off += n;
        }
        return true;
    }

    final void readLoop() {
        // Starting the timer also resets lastReadTime, so a stale value from an earlier connection
        // cannot trigger an immediate close.
        startTimer();
        InputStream inputStream = null;
        try {
            inputStream = SocketConnector.getInstance().getInputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (inputStream != null) {

            byte[] plBuffer = new byte[2];

            try {
                int read;
                while ((read = inputStream.read(plBuffer)) != -1) {
                    // If the first read returns only one byte, a second single-byte read fills
                    // index 1. If that read hits end of stream, the loop stops.
                    if (read < 2 && (read = inputStream.read(plBuffer, 1, 1)) == -1) {
                        break;
                    }
                    // set last read time
                    lastReadTime = System.currentTimeMillis();

                    int length;
                    length = DataUtils.readPacketLength(plBuffer);

                    // A length of zero or less reads no body, and the next two bytes are treated
                    // as a new header.
                    if (length > 0) {

                        byte[] pbBuffer = new byte[length];
                        // If the stream ends in the middle of a body, the partial packet is
                        // discarded and the loop ends.
                        if (readFully(inputStream, pbBuffer)) {
                            try {
                                packetQueue.put(pbBuffer);
                                if (!draining) {
                                    startDraining();
                                }

                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            break;
                        }

                    }

                }

                // Logged only when the stream ended while a header was being read, not when it
                // ended inside a body.
                if (read == -1) {
                    ImLog.log("reader", "read exception");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Runs after a normal end of stream and after an IOException alike.
            finishRead();
        }

    }

    // 停止计时器, 关闭socket, 在线时延时重连
    private void finishRead() {
        stopTimer();
        SocketConnector.getInstance().close();
        if (ConnectionManager.isOnline()) {
            ConnectionManager.getInstance().scheduleConnect("packetReader", SocketConnector.TIME_TO_WAIT_ON_DISCONNECT);
        }
    }

    /**
     * Called from the timer thread. Closing the socket makes the blocked read in readLoop fail or
     * end, and readLoop then runs finishRead and the reconnect.
     */
    final void checkTimeout() {
        ImLog.log("reader", "check");
        if (System.currentTimeMillis() - lastReadTime >= SocketConnector.READ_TIMEOUT) {
            ImLog.log("reader", "need close");
            SocketConnector.getInstance().close();
            stopTimer();
        }
    }

    /**
     * The first check runs 30 s after start, and later checks follow every 30 s.
     */
    private void startTimer() {
        ImLog.log("reader", "start timer");
        lastReadTime = System.currentTimeMillis();
        timer = new Timer();
        timer.schedule(new ReadTimerTask(this),
                SocketConnector.TIME_TO_WAIT_FOR_HEARTBEAT,
                SocketConnector.TIME_TO_WAIT_FOR_HEARTBEAT);

    }

    private void stopTimer() {
        ImLog.log("reader", "stop timer");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Starts a new read thread on each call; connectAndSend calls it after each successful
     * connect.
     */
    public void start4() {
        new ReadLoopThread(this).start();
    }
}
