/*
 * Owns the single static TCP socket and its connection status. connectLoop, called from
 * ConnectionManager, repeats connect while the client is online, waiting after each failure, until
 * the status becomes connecting or connected. connect opens a fresh socket to the host and port
 * from ConnectionManager.serverConfig; close drops the socket and marks the status disconnected.
 * The reader and writer take their streams from this same socket through getInputStream and
 * getOutputStream.
 */
package torlatro.im.connection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import torlatro.im.listener.LoginInfo;
import torlatro.im.log.ImLog;
import torlatro.im.packet.ImClient;

/**
 * socket 连接管理
 */
public class SocketConnector {
    static final int STATUS_DISCONNECTED = -1;
    static final int STATUS_CONNECTING = 0;
    static final int STATUS_CONNECTED = 1;
    /**
     * Milliseconds SocketReader waits before scheduling a reconnect after its read loop ends.
     */
    static final long TIME_TO_WAIT_ON_DISCONNECT = 3000L;
    /**
     * Period of the reader's idle check, in milliseconds.
     */
    static final long TIME_TO_WAIT_FOR_HEARTBEAT = 30000L;
    /**
     * Silence after which the idle check closes the socket. With checks every 30 s and no reads at
     * all, the checks at 30 s and 60 s pass and the one at 90 s closes.
     */
    static final long READ_TIMEOUT = 80000L;

    /**
     * Static, so it is shared by isSocketConnected and the instance. Each new connect replaces it
     * and close sets it to null.
     */
    static Socket socket;
    private static SocketConnector instance;
    /**
     * Changed only by connect and close.
     */
    int status = -1; // -1 失败 0连接中 1已连接


    private SocketConnector() {
    }

    public static SocketConnector getInstance() {
        if (instance == null) {
            instance = new SocketConnector();
        }

        return instance;
    }

    /**
     * Besides the null, closed and connected checks, it asks for the output stream; any
     * IOException there counts as not connected.
     */
    public static boolean isSocketConnected() {
        if (socket == null
                || socket.isClosed()
                || !socket.isConnected()) {
            return false;
        }

        try {
            OutputStream outputStream = socket.getOutputStream();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Only the low two bits of retryCount are used, so times cycles through 0 to 3. The timeout is
     * 20 s plus 10 s times max(1, times): retryCount 1 gives 30 s, 3 gives 50 s, and 4 wraps to 0
     * and gives 30 s. Without a config it returns without changing anything.
     */
    public void connect(int retryCount) {
        int times = retryCount & 3;

        LoginInfo loginInfo = ConnectionManager.serverConfig;
        if (loginInfo == null) {
            return;
        }

        try {
            // An already connected socket is left alone, and only the success line is logged.
            if (status != STATUS_CONNECTED) {
                // Closing first drops any previous socket before a new one replaces it.
                close();
                status = STATUS_CONNECTING;
                ImLog.log("HaHaSocket", "connect begin times:" + times);

                socket = new Socket();
                socket.setReuseAddress(true);
                socket.setKeepAlive(true);
                // A linger time of 0 makes close reset the connection at once instead of waiting
                // to flush unsent data.
                socket.setSoLinger(true, 0);
                socket.setTcpNoDelay(true);

                InetSocketAddress socketAddress = new InetSocketAddress(loginInfo.getHost(), loginInfo.getPort());
                socket.connect(socketAddress, 20000 + Math.max(1, times) * 10 * 1000);
                status = STATUS_CONNECTED;
            }

            ImLog.log("HaHaSocket", "connect success");
        } catch (Exception e) {
            ImLog.log("HaHaSocket", "exception");
            e.printStackTrace();
            // 这里延时3s
            try {
                // The failure path sleeps 3 s in the caller's thread before marking the status
                // disconnected and reporting through onError; connectLoop then sleeps another 3 s.
                Thread.sleep(3000);
            } catch (InterruptedException ee) {
                ee.printStackTrace();
            }
            Map<String, String> map = new HashMap<>();

            status = STATUS_DISCONNECTED;
            ImClient.getInstance().getListener().onError(e);
        }
    }


    public void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            socket = null;
        }

        status = STATUS_DISCONNECTED;
    }


    public OutputStream getOutputStream() throws IOException {
        return socket == null ? null : socket.getOutputStream();
    }

    public InputStream getInputStream() throws IOException {
        return socket == null ? null : socket.getInputStream();
    }


    /**
     * Returns at once with the current status when already connecting or connected. Otherwise it
     * tries with counts 1, 2, 3 and so on. It returns 1, the connected value, when one attempt
     * succeeds, or -1 once the client is offline.
     */
    public int connectLoop() {
        int maxCount = 1;

        int times = 1;
        while (ConnectionManager.isOnline()) {

            if (status == SocketConnector.STATUS_CONNECTING || status == SocketConnector.STATUS_CONNECTED) {
                return status;
            }

            connect(times++);

            if (status != SocketConnector.STATUS_CONNECTED) {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException ee) {
                    ee.printStackTrace();
                }
            } else {

                ImLog.log("SOCKET", "STATUS_CONNECTED");
                return maxCount;
            }
        }

        return STATUS_DISCONNECTED;
    }
}
