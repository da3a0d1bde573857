/*
 * Checks the app's IM client against ImServer, with Ann as user 7 signed in through the app and
 * Bob as user 8 on a raw socket. Each frame is a two-byte unsigned length followed by a
 * ThreeDesCipher-encrypted PokerMsg.Msg; write and read implement that framing, and read skips
 * messages whose header differs from the one asked for. Both tests make the client connect by
 * calling onClosed on a new ImMessageHandler. The second test replaces ImServer with a plain
 * ServerSocket on the same port to cut a frame short and expect a reconnect.
 */
package com.torlatro.poker.api;

import android.content.Context;
import android.content.Intent;

import com.torlatro.poker.chat.ChatDao;
import com.torlatro.poker.chat.MessageDao;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.model.ContactItem;
import com.torlatro.poker.model.Msg;
import com.torlatro.poker.model.TableRecord;
import com.torlatro.poker.utils.ChatMessageUtils;
import com.torlatro.poker.utils.MessageSendManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.im.ImServer;
import torlatro.im.crypto.ThreeDesCipher;
import torlatro.im.protobuf.PokerMsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Ann signs in through the app's IM client; Bob speaks the wire format on a raw socket (the client is one per app). */
@RunWith(RobolectricTestRunner.class)
public class ImChatTest {
    /**
     * Application context, used by the DAOs and for building the outgoing message.
     */
    private Context app;
    /**
     * Bob's raw socket, opened in setUp and closed in tearDown.
     */
    private Socket bob;

    @Before
    public void setUp() throws Exception {
        ImServer.start();
        app = RuntimeEnvironment.getApplication();
        ContactItem ann = new ContactItem();
        ann.setContactId(7);
        ann.setName("Ann");
        ann.setRemark("ann.png");
        // The id and the current user decide who the client signs in as, and which sender nick Bob
        // receives.
        UserPrefs.setUserId(7);
        UserPrefs.setCurrentUser(ann);
        // Bob is online before any test body runs, so Ann's first message has someone to reach.
        bob = login(8);
    }

    @After
    public void tearDown() throws Exception {
        UserPrefs.clearCurrentUser();
        bob.close();
        ImServer.stop();
    }

    @Test
    public void oneToOneChatIsAckedRelayedAndStored() throws Exception {
        // onClosed makes the client connect; the wait ends once the server lists user 7 as online.
        new ImMessageHandler().onClosed();
        await(() -> ImServer.isOnline(7));

        // Ann writes to Bob the way the chat screen does
        TableRecord chat = new TableRecord();
        // 8 is Bob's user id, set on the chat record through setMaxBet.
        chat.setMaxBet(8);
        chat.setTableName("Bob");
        Msg sent = ChatMessageUtils.createMessage(app, chat, new Intent().putExtra("value", "hi Bob"));
        chat = ChatDao.createForMessage(app, sent);
        // The chat id comes from the record ChatDao created and is read through getMinBet; it
        // links the message to that chat.
        sent.setChatId(chat.getMinBet());
        MessageDao.saveMessage(app, sent);
        // The saved message starts at status -1 and must turn 0 once the send completes.
        assertEquals(-1, MessageDao.getById(app, sent.getId()).getMsgStatus());
        MessageSendManager.getInstance().sendMessage(sent);

        // Header 1002 carries chat messages in both directions here.
        PokerMsg.Msg atBob = read(bob, 1002);
        assertEquals(7, atBob.getFrom());
        assertEquals("hi Bob", atBob.getChatMsg().getContent());
        assertEquals("Ann", atBob.getChatMsg().getFromNick());
        await(() -> MessageDao.getById(app, sent.getId()).getMsgStatus() == 0);

        // Bob answers
        write(bob, PokerMsg.Msg.newBuilder().setId(555).setHeader(1002).setTo(7).setTime(System.currentTimeMillis())
                .setChatMsg(PokerMsg.ChatMsg.newBuilder().setType(1).setContent("hi Ann").setFromNick("Bob")
                        .setFromAvatar("bob.png")).build());
        // The server acks Bob's message with header 5000, naming his message id 555 as preId.
        assertEquals(555, read(bob, 5000).getMsgAck().getPreId());
        // Arrival on Ann's side is asynchronous, so the stored message is polled for by its packet
        // id.
        await(() -> MessageDao.findByPacketId(app, 555) != null);
        Msg got = MessageDao.findByPacketId(app, 555);
        assertEquals(8, got.getMsgFrom());
        assertEquals("hi Ann", got.getMsgContent());
        assertEquals(chat.getMinBet(), got.getChatId());
        List<TableRecord> chats = ChatDao.getAllChats(app);
        // The reply lands in the one existing chat, whose extra holds the last text and whose
        // getBbChips reads 1 after one incoming message.
        assertEquals(1, chats.size());
        assertEquals("hi Ann", chats.get(0).getExtra());
        assertEquals(1, chats.get(0).getBbChips());
        assertTrue(ChatDao.hasUnreadChats(app));
    }

    @Test
    public void anImServerThatClosesHalfwayThroughAFrameIsConnectedAgain() throws Exception {
        // Stopping ImServer frees its port for the plain ServerSocket below.
        ImServer.stop();
        try (ServerSocket server = imPort()) {
            // accept gives up after 10 s instead of blocking the test forever.
            server.setSoTimeout(10000);
            new ImMessageHandler().onClosed();
            try (Socket im = server.accept()) {
                DataOutputStream out = new DataOutputStream(im.getOutputStream());
                out.writeShort(100); // a 100-byte frame, of which 10 bytes come before the close
                out.write(new byte[10]);
            }
            server.accept().close(); // the app notices the close and connects again
        }
    }

    /** A listener on the IM port, once the stopped stand-in lets it go (its accept thread closes it on waking). */
    private static ServerSocket imPort() throws Exception {
        // Retries the bind every 50 ms for up to 10 s, then rethrows the last BindException.
        for (long end = System.currentTimeMillis() + 10000; ; Thread.sleep(50)) {
            try {
                return new ServerSocket(ImServer.PORT, 50, InetAddress.getLoopbackAddress());
            } catch (BindException e) {
                if (System.currentTimeMillis() > end) throw e;
            }
        }
    }

    /** A raw IM socket signed in as the user. */
    public static Socket login(int userId) throws Exception {
        Socket socket = new Socket("en-im.app.example", ImServer.PORT);
        // Header 1001 is the login request; the reply with header 8001 is awaited before the
        // socket is returned.
        write(socket, PokerMsg.Msg.newBuilder().setId(1).setHeader(1001).setLoginRequest(PokerMsg.LoginRequest.newBuilder()
                .setUserId(userId).setToken("t").setIdentifier("raw-" + userId).setPlatform("raw").setAppversion("1")).build());
        read(socket, 8001);
        return socket;
    }

    public static void write(Socket bob, PokerMsg.Msg m) throws Exception {
        byte[] body = new ThreeDesCipher().encrypt(m.toByteArray());
        DataOutputStream out = new DataOutputStream(bob.getOutputStream());
        // writeShort sends the length as two bytes, which read takes back as an unsigned value
        // from 0 to 65535.
        out.writeShort(body.length);
        out.write(body);
        out.flush();
    }

    /** the next message with this header, skipping others (heartbeats) */
    public static PokerMsg.Msg read(Socket bob, int header) throws Exception {
        // Each blocking read waits at most 10 s before a SocketTimeoutException fails the test.
        bob.setSoTimeout(10000);
        DataInputStream in = new DataInputStream(bob.getInputStream());
        while (true) {
            byte[] body = new byte[in.readUnsignedShort()];
            // readFully blocks until the whole body has arrived, or throws EOFException if the
            // stream ends first.
            in.readFully(body);
            PokerMsg.Msg m = PokerMsg.Msg.parseFrom(new ThreeDesCipher().decrypt(body));
            if (m.getHeader() == header) return m;
        }
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        // Checks up to 100 times, 100 ms apart (about 10 s), then asserts once more so a condition
        // that turns true at the end still passes.
        for (int i = 0; i < 100 && !condition.call(); i++) Thread.sleep(100);
        assertTrue(condition.call());
    }
}
