/*
 * Writes outgoing packets to the socket. enqueue puts packets on the static queue of 50 and starts
 * a WriteDrainThread when none is running, and that thread calls send for each packet. send writes
 * through a DataOutputStream that openStream creates. On an IOException it closes the socket,
 * requests a reconnect and closes the stream. stop clears the queue and sets closeRequested, which
 * makes the drain thread stop and close the stream.
 */
package torlatro.im.connection;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingQueue;
import torlatro.im.log.ImLog;

/**
 * 发送消息
 */
public class SocketWriter {
    private static final String logTag = SocketWriter.class.getSimpleName();

    static LinkedBlockingQueue<byte[]> sendQueue = new LinkedBlockingQueue<byte[]>(50);

    DataOutputStream output = null;
    /**
     * Set by stop and cleared by openStream. While it is set, send closes the stream instead of
     * writing.
     */
    boolean closeRequested = false;
    /**
     * True while a drain thread exists. It is set under the lock in startDraining and cleared by
     * the thread as it exits.
     */
    volatile boolean writerRunning = false;

    /**
     * Drops the wrapper and closes the socket's output stream, which also closes the socket
     * itself.
     */
    void closeStream() {
        if (output != null) {
            output = null;
        }
        try {
            OutputStream outputStream = SocketConnector.getInstance().getOutputStream();
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // sendLogin依赖
    public synchronized void openStream() {
        closeRequested = false;

        OutputStream outputStream = null;
        try {
            outputStream = SocketConnector.getInstance().getOutputStream();
            output = new DataOutputStream(outputStream);
        } catch (IOException e) {
            // do nothing
        }

        // A null stream means no socket is open. The manager resets, the socket is closed and a
        // fresh connect is requested.
        if (outputStream == null) {
            ConnectionManager.getInstance().reset();
            SocketConnector.getInstance().close();
            ConnectionManager.getInstance().connectFrom("OutputStream null");
            closeStream();
        }
    }

    public void send(byte[] sendData) {
        // Returns without writing on null or empty data, or when the socket is not connected. When
        // no stream is open yet, openStream is called and these bytes are not written.
        if (sendData == null || sendData.length <= 0 || !SocketConnector.isSocketConnected()) return;

        try {
            //flush
            if (output != null && !closeRequested) {
                output.write(sendData);
                output.flush();
                ImLog.log(logTag, "flush");
            } else if (closeRequested) {
                closeStream();
                ImLog.log(logTag, "close by sendIMpacket");
            } else {
                openStream();
            }
        } catch (IOException e) {
            e.printStackTrace();
            SocketConnector.getInstance().close();
            ConnectionManager.getInstance().connectFrom("writer exception");
            closeStream();
        }
    }

    // 清空sendQueue, 标记关闭; 没有写线程运行时直接关闭
    public void stop() {
        clearQueue();
        closeRequested = true;

        // When a drain thread is running, it sees closeRequested and closes the stream itself.
        if (!writerRunning) {
            closeStream();
            ImLog.log(logTag, "close by stop");
        }
    }

    /**
     * put blocks while 50 packets are waiting. The unlocked writerRunning check is repeated inside
     * the synchronized startDraining.
     */
    public void enqueue(byte[] packet) {
        try {
            sendQueue.put(packet);
            if (!writerRunning) {
                startDraining();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void startDraining() {
        if (!writerRunning) {
            writerRunning = true;
            new WriteDrainThread(this).start();
        }
    }


    public void clearQueue() {
        sendQueue.clear();
    }
}
