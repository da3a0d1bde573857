/*
 * Keeps one TCP connection to the game server and reconnects it while the device is online, the
 * user is logged in and sockets are enabled and not blocked. Connection status lives in static
 * fields shared with the reader and writer: state is -1 when closed, 0 while a connect is under
 * way and 1 once connected. startWork loops through tryConnect and connectWithRetry. On success
 * the reader thread starts, the writer opens and native code is told through a posted callback.
 * When the reader ends or a write fails, the listener marks the state closed and calls startWork
 * again.
 */
package com.torlatro.poker.socket;

import com.torlatro.poker.MyApplication;
import com.torlatro.poker.config.ServerConfig;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.utils.GameUtils;
import com.torlatro.poker.utils.JNIHelper;
import com.lanmenex.devkit.core.util.LogUtils;
import com.lanmenex.devkit.core.util.DeviceUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class GameSocket {
    private static GameSocket instance;
    static Socket socket;
    static int state = -1;

    PacketReader reader;
    PacketWriter writer;
    /**
     * Called on the reader thread when the stream ends and from the writer on an IO error, so the
     * reconnect in startWork runs on that thread.
     */
    GameSocketListener listener = new GameSocketListener() {
        @Override
        public void onDisconnected() {
            state = -1;
            notifyDisconnected();
        }

        @Override
        public void onConnectFailed() {
            state = -1;
            disconnect();
            notifyDisconnected();
        }
    };

    private GameSocket() {
        reader = new PacketReader();
        reader.setListener(listener);

        writer = new PacketWriter();
        writer.setListener(listener);
    }

    public static GameSocket getInstance() {
        if (instance == null) {
            instance = new GameSocket();
        }
        return instance;
    }

    public static boolean isConnected() {
        boolean flag = false;
        if (socket != null && !socket.isClosed() && socket.isConnected() && state == 1) {
            try {
                // Getting the stream throws if the socket has been shut, and that case counts as
                // not connected.
                socket.getOutputStream();
                flag = true;
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return flag;
    }

    private int tryConnect() {
        if (isReady()) {
            notifyConnected();
            return 0;
        } else {
            int connectResult = connectWithRetry();
            if (connectResult == 1) {
                reader.start2();
                writer.open();
                notifyConnected();
                LogUtils.debug("GameSocket", "connect jni onSocketConnect");
                return 0;
            } else if (connectResult == 0) {
                // A result of 0 means another connect is already in progress, and this is treated
                // as done.
                return 0;
            }
            return -1;
        }
    }

    final void notifyDisconnected() {
        GameUtils.post(new Runnable() {
            @Override
            public void run() {
                JNIHelper.onSocketDisconnect();
            }
        });

        startWork();
    }

    private void notifyConnected() {
        LogUtils.debug("GameSocket", "------alreadyCorrectConnected------");
        GameUtils.post(new Runnable() {
            @Override
            public void run() {
                JNIHelper.onSocketConnect();
            }
        });
    }

    private void closeSocket() {
        state = -1;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            socket = null;
        }
    }

    /**
     * Failed attempts are about six seconds apart plus the connect timeout, because connect itself
     * sleeps 3 s on an exception before this loop sleeps again.
     */
    private int connectWithRetry() {
        int connectTime = 1;
        while (true) {
            if (!canConnect()) {
                return -1;
            }
            if (state == 0 || state == 1) {
                return state;
            }
            connect(connectTime);
            connectTime++;
            if (state == 1) {
                return 1;
            }
            try {
                Thread.sleep(3000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private boolean canConnect() {
        boolean flag = DeviceUtils.isNetworkAvailable(MyApplication.getInstance().getApplicationContext());
        return (flag && UserPrefs.isLoggedIn() && GameUtils.socketEnabled && !GameUtils.socketBlocked);
    }

    public void startWork() {
        LogUtils.debug("GameSocket", "workStart");
        if (!canConnect()) {
            return;
        }
        // tryConnect returns -1 only when connecting is no longer allowed, so the next pass sees
        // canConnect false and exits.
        do {
            if (!canConnect()) {
                return;
            }
            if (isReady()) {
                notifyConnected();
                return;
            }
        } while (tryConnect() != 0);
    }

    public void connect(int paramInt) {
        // Keeps the low two bits, so attempt counts cycle 1, 2, 3, 0. For example, attempt 3 gives
        // a 50,000 ms timeout (20000 + 3 * 10000), and attempt 4 becomes 0, which Math.max raises
        // to 1, giving 30,000 ms.
        paramInt &= 3;//(1<<2)-1
        try {
            if (state == 1) {
                LogUtils.debug("GameSocket", "conneced already");
                notifyConnected();
            } else {
                // Any earlier socket is closed, and state is set to 0 so other callers see that a
                // connect is under way.
                closeSocket();
                state = 0;
                LogUtils.debug("GameSocket", "connect begin times:" + paramInt);
                socket = new Socket();
                socket.setReuseAddress(true);
                socket.setKeepAlive(true);
                // A linger time of zero makes close reset the connection at once instead of
                // draining unsent data.
                socket.setSoLinger(true, 0);
                socket.setTcpNoDelay(true);
                InetSocketAddress addrs = new InetSocketAddress(ServerConfig.getGameHost(), ServerConfig.getGamePort());
                socket.connect(addrs, 20000 + Math.max(1, paramInt) * 1000 * 10);
                LogUtils.debug("GameSocket", "conneced success");
                state = 1;
            }
        } catch (Exception e) {
            LogUtils.debug("GameSocket", "exception");
            e.printStackTrace();
            try {
                Thread.sleep(3000L);
            } catch (InterruptedException interrupted) {
                interrupted.printStackTrace();
            }
            state = -1;
            // Native code hears about every failed attempt, not only about a lost connection.
            GameUtils.post(new Runnable() {
                @Override
                public void run() {
                    JNIHelper.onSocketDisconnect();
                }
            });
        }
    }

    public void sendPacket(byte[] paramArrayOfByte) {
        LogUtils.debug("GAME_LOCAL_HELPER------ sendPacket packet：" + paramArrayOfByte.length);
        if (writer != null) {
            writer.enqueue(paramArrayOfByte);
        }
    }

    public boolean isReady() {
        return isConnected() && state == 1;
    }

    public void disconnect() {
        closeSocket();
        if (writer != null) {
            writer.close();
        }

    }

    /**
     * Both stream getters return null while no socket exists, and the reader and writer check for
     * that.
     */
    public OutputStream getOutputStream()
            throws IOException {
        return socket == null ? null : socket.getOutputStream();
    }

    public InputStream getInputStream()
            throws IOException {
        return socket == null ? null : socket.getInputStream();
    }

}
