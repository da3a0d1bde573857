// Stand-in for the IM server (en-im.app.example:28001): loopback TCP, [u16 length][3DES protobuf Msg] frames.
package stubs.im;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import torlatro.im.crypto.ThreeDesCipher;
import torlatro.im.protobuf.PokerMsg;

/**
 * Login binds a connection to its user; chats are acked (5000) to the sender and relayed with
 * from set: 1002 to the addressee, 1005 to the club's and 1004 to the table's other members.
 * Typing (5005) goes to the addressee. Messages for a user who is offline wait for the next login.
 * The server sends a heartbeat (2000) every HEARTBEAT_SECONDS; clients answer 2001.
 */
public final class ImServer {
    public static final int PORT = 28001;
    static final int HEARTBEAT_SECONDS = 30;

    private static ServerSocket server;
    private static ScheduledExecutorService heartbeat;
    private static final Map<Integer, Session> online = new ConcurrentHashMap<>();
    private static final Map<Integer, List<PokerMsg.Msg>> waiting = new ConcurrentHashMap<>();
    private static final Map<Long, Set<Integer>> clubs = new ConcurrentHashMap<>();
    private static final Map<Long, Set<Integer>> tables = new ConcurrentHashMap<>();
    private static final AtomicLong ids = new AtomicLong(System.currentTimeMillis() * 1000);

    private ImServer() {
    }

    /** Starts listening with no users online; does nothing when it already runs. */
    public static synchronized void start() {
        if (server != null) return;
        try {
            server = new ServerSocket();
            server.setReuseAddress(true); // before binding, or it has no effect
            server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 50);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        final ServerSocket s = server;
        daemon(() -> {
            while (!s.isClosed()) {
                try {
                    Socket socket = s.accept();
                    daemon(() -> new Session(socket).run(), "im-session");
                } catch (IOException e) {
                    return;
                }
            }
        }, "im-accept");
        heartbeat = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "im-heartbeat");
            t.setDaemon(true);
            return t;
        });
        heartbeat.scheduleAtFixedRate(() -> {
            for (Session session : online.values()) session.write(msg(2000).build());
        }, HEARTBEAT_SECONDS, HEARTBEAT_SECONDS, TimeUnit.SECONDS);
    }

    /** Closes every connection and forgets users, groups and waiting messages. */
    public static synchronized void stop() {
        if (server == null) return;
        heartbeat.shutdownNow();
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Session session : online.values()) session.close();
        server = null;
        online.clear();
        waiting.clear();
        clubs.clear();
        tables.clear();
    }

    /** The members of a club; its chat (1005) goes to them. */
    public static void setGroupMembers(long clubId, Collection<Integer> userIds) {
        clubs.put(clubId, new HashSet<>(userIds));
    }

    /** The players of a table; its chat (1004) goes to them. */
    public static void setTableMembers(long tableId, Collection<Integer> userIds) {
        tables.put(tableId, new HashSet<>(userIds));
    }

    public static boolean isOnline(int userId) {
        return online.containsKey(userId);
    }

    /** Sends a system message (1003) from a user (0: the system) to a user; groupChatInfo may be null. */
    public static void pushSystemMsg(int userId, long from, PokerMsg.SystemMsg systemMsg,
                                     PokerMsg.GroupChatInfo groupChatInfo) {
        PokerMsg.Msg.Builder b = msg(1003).setFrom(from).setTo(userId).setTime(System.currentTimeMillis())
                .setNeedAck(1).setSystemMsg(systemMsg);
        if (groupChatInfo != null) b.setGroupChatInfo(groupChatInfo);
        deliver(userId, b.build());
    }

    private static PokerMsg.Msg.Builder msg(int header) {
        return PokerMsg.Msg.newBuilder().setId(ids.incrementAndGet()).setHeader(header);
    }

    private static void deliver(int userId, PokerMsg.Msg m) {
        Session session = online.get(userId);
        if (session != null) {
            session.write(m);
        } else {
            waiting.computeIfAbsent(userId, k -> new ArrayList<>()).add(m);
        }
    }

    private static void daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    private static final class Session {
        final Socket socket;
        DataOutputStream out;
        int userId;

        Session(Socket socket) {
            this.socket = socket;
        }

        void run() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream(), 65538)); // a frame in one write
                while (true) {
                    byte[] body = new byte[in.readUnsignedShort()];
                    in.readFully(body);
                    byte[] plain = new ThreeDesCipher().decrypt(body);
                    if (plain != null) handle(PokerMsg.Msg.parseFrom(plain));
                }
            } catch (IOException e) {
                close();
            }
        }

        void handle(PokerMsg.Msg m) {
            int header = m.getHeader();
            if (header == 1001) {
                userId = (int) m.getLoginRequest().getUserId();
                Session old = online.put(userId, this);
                if (old != null && old != this) old.close();
                write(msg(8001).setLoginSuccess(PokerMsg.LoginSuccess.getDefaultInstance()).build());
                List<PokerMsg.Msg> held = waiting.remove(userId);
                if (held != null) for (PokerMsg.Msg h : held) write(h);
                return;
            }
            if (userId == 0) return; // not logged in
            long now = System.currentTimeMillis();
            PokerMsg.Msg relay = m.toBuilder().setFrom(userId).setTime(now).setNeedAck(1).build();
            switch (header) {
                case 1002:
                    ack(m, now);
                    deliver((int) m.getTo(), relay);
                    break;
                case 1004:
                case 1005:
                    ack(m, now);
                    Set<Integer> members = (header == 1005 ? clubs : tables).get(m.getGroupChatInfo().getGroupChatId());
                    if (members != null) {
                        for (int member : members) if (member != userId) deliver(member, relay);
                    }
                    break;
                case 5005:
                    Session to = online.get((int) m.getTo());
                    if (to != null) to.write(m.toBuilder().setFrom(userId).build());
                    break;
                case 1020:
                    close();
                    break;
                default: // 2001 heartbeat answers and 5000 acks of what was delivered
                    break;
            }
        }

        void ack(PokerMsg.Msg m, long now) {
            write(msg(5000).setMsgAck(PokerMsg.MsgAck.newBuilder().setFromType(1).setPreId(m.getId())
                    .setPreTime(now)).build());
        }

        synchronized void write(PokerMsg.Msg m) {
            byte[] body = new ThreeDesCipher().encrypt(m.toByteArray());
            try {
                out.writeShort(body.length);
                out.write(body);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            online.remove(userId, this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
