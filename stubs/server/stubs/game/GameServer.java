// Stand-in for the game-table socket server (en-game.app.example:28002): loopback TCP, 32-byte headers with the body length at offset 12.
package stubs.game;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class GameServer {

    public static final int PORT = 28002;
    /** The body of the packet each new connection gets after the heartbeat. */
    public static final String WELCOME = "table ready";

    private static ServerSocket server;
    private static final List<Socket> clients = new ArrayList<>();
    private static int connections, heartbeats;

    private GameServer() {
    }

    /** Starts listening with empty counts; does nothing when it already runs. */
    public static synchronized void start() {
        if (server != null) return;
        try {
            ServerSocket s = new ServerSocket();
            s.setReuseAddress(true);
            s.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT));
            server = s;
            connections = heartbeats = 0;
            Thread t = new Thread(() -> accept(s), "game-stand-in");
            t.setDaemon(true);
            t.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized void stop() {
        if (server == null) return;
        try {
            server.close();
            for (Socket c : clients) c.close();
        } catch (IOException ignored) {
        }
        clients.clear();
        server = null;
    }

    /** Connections accepted so far. */
    public static synchronized int connections() {
        return connections;
    }

    /** Heartbeats the clients answered (a header with body length 0). */
    public static synchronized int heartbeats() {
        return heartbeats;
    }

    /** A packet: 32-byte header, the body length little-endian at offset 12, then the body. */
    static byte[] packet(byte[] body) {
        ByteBuffer b = ByteBuffer.allocate(32 + body.length).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(12, body.length);
        b.position(32);
        b.put(body);
        return b.array();
    }

    private static void accept(ServerSocket s) {
        while (!s.isClosed()) {
            try {
                Socket c = s.accept();
                synchronized (GameServer.class) {
                    connections++;
                    clients.add(c);
                }
                Thread t = new Thread(() -> serve(c), "game-stand-in-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Sends a heartbeat and the welcome packet, then reads what the client sends until it leaves, counting its heartbeats. */
    private static void serve(Socket c) {
        try (c) {
            OutputStream out = c.getOutputStream();
            out.write(packet(new byte[0]));
            out.write(packet(WELCOME.getBytes(StandardCharsets.UTF_8)));
            out.flush();
            DataInputStream in = new DataInputStream(c.getInputStream());
            byte[] header = new byte[32];
            while (true) {
                in.readFully(header);
                int length = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN).getInt(12);
                in.readFully(new byte[length]);
                if (length == 0) {
                    synchronized (GameServer.class) {
                        heartbeats++;
                    }
                }
            }
        } catch (IOException ended) {
            // the client left
        }
    }
}
