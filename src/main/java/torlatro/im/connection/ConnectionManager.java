/*
 * Drives connecting and logging in through a process-wide singleton. scheduleConnect queues at
 * most one ConnectTask at a time, guarded by connectScheduled. That task calls connectWorker,
 * which repeats connectAndSend while the listener reports online. connectAndSend asks
 * SocketConnector to connect, starts the SocketReader read thread, then writes the login packet
 * built from the static serverConfig through SocketWriter. send enqueues outgoing bytes and
 * requests a connect when the socket is not ready; reset clears the send queue and calls the
 * listener's onOpened.
 */
package torlatro.im.connection;

import java.util.Timer;
import java.util.TimerTask;
import torlatro.im.listener.ConnectionListener;
import torlatro.im.listener.LoginInfo;
import torlatro.im.log.ImLog;
import torlatro.im.packet.ImClient;
import torlatro.im.packet.PacketBuilder;

/**
 * 连接管理
 * 1，启动socket读取线程，待命
 * 2，发起登陆
 */
public class ConnectionManager {
    /**
     * Set by init and cleared by restart. SocketConnector.connect and connectAndSend both read it,
     * so while it is null no socket is opened and no login is sent.
     */
    static LoginInfo serverConfig;
    private static ConnectionManager instance;
    SocketReader reader;
    SocketWriter writer;
    /**
     * True from the moment a ConnectTask is queued until that task finishes, or until scheduling
     * throws; it keeps connect attempts from stacking up.
     */
    volatile boolean connectScheduled = false;


    private ConnectionManager() {
        reader = new SocketReader();
        writer = new SocketWriter();
    }


    /**
     * Must run before connecting, since it supplies the host, port and login data. A second call
     * replaces the config but keeps the existing instance.
     */
    public static void init(LoginInfo config) {
        serverConfig = config;
        if (instance == null) {
            instance = new ConnectionManager();
        }
    }

    public static ConnectionManager getInstance() {

        if (instance == null) {
            instance = new ConnectionManager();
        }
        return instance;
    }

    public static byte[] buildLoginPacket() {
        return PacketBuilder.buildLoginRequest(serverConfig);
    }

    /**
     * Online means a listener is registered and reports both ready and active; the connect loops
     * here and in SocketConnector stop as soon as this turns false.
     */
    public static boolean isOnline() {
        ConnectionListener listener = ImClient.getInstance().getListener();
        return listener != null && listener.isReady() && listener.isActive();
    }

    /**
     * Returns 0 when nothing more is needed for now: the socket is already ready, still
     * connecting, or the login was sent or handed to disconnect. Returns -1 when connecting
     * failed, the login packet was null while offline, or sending threw; connectWorker tries again
     * only on -1.
     */
    private int connectAndSend() {
        if (!isSocketReady()) {
            int ret = SocketConnector.getInstance().connectLoop();

            if (ret == SocketConnector.STATUS_CONNECTED) {
                // The reader is started before the login is written, so a reply to the login can
                // be read as soon as it arrives.
                reader.start4();
                try {
                    if (serverConfig == null) {
                        ImClient.getInstance().disconnect();
                        return 0;
                    }
                    byte[] loginPack = buildLoginPacket();
                    if (loginPack == null) {
                        // 登录包为空: 在线时断开, 否则关闭socket
                        if (ConnectionManager.isOnline()) {
                            ImClient.getInstance().disconnect();
                        } else {
                            ConnectionManager.getInstance().closeSocket();
                            return -1;
                        }
                        return 0;
                    }
                    // openStream also clears any closeRequested flag left by an earlier stop;
                    // otherwise send would close the stream instead of writing the login bytes.
                    writer.openStream();
                    writer.send(loginPack);
                    return 0;
                } catch (Exception e) {
                    e.printStackTrace();
                    closeSocket();
                }

            } else if (ret == SocketConnector.STATUS_CONNECTING) {
                return 0;
            }

            return -1;
        }

        return 0;
    }

    private boolean isSocketReady() {
        return SocketConnector.isSocketConnected() && SocketConnector.getInstance().getStatus() == SocketConnector.STATUS_CONNECTED;
    }


    private void checkAndReset() {
        ConnectionListener listener = ImClient.getInstance().getListener();
        if (listener != null && !listener.isReady()) {
            reset();
        }
    }

    private void clearSendQueue() {
        writer.clearQueue();
    }


    // 在线时循环建立连接, 直到连接就绪或登录包已发送
    final void connectWorker() {
        // Every exit that does not return ends in checkAndReset, which resets only when a listener
        // exists but is not ready.
        if (isOnline()) {
            while (isOnline()) {
                if (isSocketReady() || connectAndSend() == 0) {
                    return;
                }
            }
            checkAndReset();
        } else {
            checkAndReset();
        }
    }

    // 清空sendQueue, 通知listener
    public void reset() {
        clearSendQueue();
        ConnectionListener listener = ImClient.getInstance().getListener();
        if (null != listener) {
            listener.onOpened();
        }
    }

    public void connectFrom(String from) {
        scheduleConnect(from, 0);
    }

    /**
     * Synchronized so that two concurrent callers cannot both see connectScheduled as false. The
     * from text is only logged. Nothing is scheduled when the socket is already ready or an
     * attempt is already pending.
     */
    public synchronized void scheduleConnect(String from, long delayTime) {
        ImLog.log("SocketConnection", " from " + from + " delayTime " + delayTime);
        if (isSocketReady() || connectScheduled) {
            return;
        }

        connectScheduled = true;

        try {
            scheduleOnce(new ConnectTask(this), delayTime);
        } catch (Exception e) {
            // Clearing the flag on failure lets the next call try again; left set, it would block
            // every later connect.
            connectScheduled = false;
        }
    }


    /**
     * Null is ignored. The packet is queued first and written later by the drain thread once a
     * stream is open. Because the queue is bounded at 50, enqueue blocks while it is full.
     */
    public void send(byte[] bytes) {
        if (bytes == null) return;

        writer.enqueue(bytes);
        if (!isSocketReady()) {
            connectFrom("sendMsg find no connect");
        }
        // listener未就绪时reset
        checkAndReset();
    }

    public void closeSocket() {
        SocketConnector.getInstance().close();
        if (null != writer) {
            writer.stop();
        }
    }

    /**
     * Clears the config, so SocketConnector.connect returns early from then on. It then resets,
     * queues a status request, and one second later closes the socket through ResetTask.
     */
    public void restart() {
        serverConfig = null;
        reset();
        send(PacketBuilder.buildStatusRequest());
        try {
            scheduleOnce(new ResetTask(this), 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each call creates its own Timer. The wrapper cancels that timer after the task runs, even if
     * the task throws, so the timer's thread ends instead of lingering.
     */
    private static void scheduleOnce(final TimerTask task, long delay) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    timer.cancel();
                }
            }
        }, delay);
    }


}
