/*
 * Two Robolectric tests drive the table connection. One opens a table through GameUtils.openGame,
 * checks the started intent and the stored table id, builds the game activity, and waits until the
 * engine log shows a connect and then a packet from GameServer. The other points the game host at
 * a local ServerSocket that sends a header promising more body than it delivers and then closes,
 * and waits for a disconnect in the log. Both read the engine's calls from the file named by the
 * COCOS2DCPP_LOG environment variable, and delete it first.
 */
package com.torlatro.poker.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.torlatro.poker.MyApplication;
import com.torlatro.poker.config.ServerConfig;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.model.ContactItem;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.game.GameServer;

/**
 * Opening a table stores it and starts the game screen, which connects the table socket; the engine
 * (libcocos2dcpp stand-in, log in COCOS2DCPP_LOG) hears the connect and the server's first packet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class GameUtilsTest {

    @Test
    public void openGameConnectsTheTableSocketForTheEngine() throws Exception {
        GameServer.start();
        ContactItem me = new ContactItem();
        me.setContactId(7);
        UserPrefs.setCurrentUser(me);
        ServerConfig.setGameHost("en-game.app.example");
        ServerConfig.setGamePort(GameServer.PORT);
        // System.getenv gives null when COCOS2DCPP_LOG is unset, and Paths.get then throws, so
        // this test needs that variable set.
        Path log = Paths.get(System.getenv("COCOS2DCPP_LOG"));
        // Removing the old log means the awaited text can only come from this run.
        Files.deleteIfExists(log);

        Activity lobby = Robolectric.buildActivity(Activity.class).setup().get();
        GameUtils.openGame(lobby, 42, true);
        // getNextStartedActivity only records the intent, so the game screen is built by hand just
        // below with that same intent.
        Intent game = shadowOf(lobby).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(42, UserPrefs.getCurrentTableId());
        Robolectric.buildActivity(AppActivity.class, game).setup();

        String calls = awaitEngine(log, "processMessagePacket");
        assertTrue(GameServer.connections() > 0);
        // startsWith requires the connect to be the first line the engine logs, ahead of any
        // packet.
        assertTrue(calls, calls.startsWith("onSocketConnect\n"));
        assertTrue(calls, calls.contains("processMessagePacket"));
        GameUtils.quitTable();
    }

    @Test
    public void aTableServerThatClosesHalfwayThroughAPacketIsReportedGone() throws Exception {
        ContactItem me = new ContactItem();
        me.setContactId(7);
        UserPrefs.setCurrentUser(me);
        Path log = Paths.get(System.getenv("COCOS2DCPP_LOG"));
        Files.deleteIfExists(log);
        try (ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // accept waits at most 10 s, so a connect that never reaches this port fails the test
            // instead of hanging it.
            server.setSoTimeout(10000);
            ServerConfig.setGameHost("en-game.app.example");
            ServerConfig.setGamePort(server.getLocalPort());
            GameLocalHelper.socketConnect(); // as the game screen does
            try (Socket table = server.accept()) {
                byte[] header = new byte[32];
                header[12] = 100; // a 100-byte body, of which 10 bytes come before the close
                table.getOutputStream().write(header);
                // Only 10 body bytes follow, and leaving the try block closes the socket, so 90 of
                // the announced 100 bytes never arrive and the client's read ends partway through
                // a packet.
                table.getOutputStream().write(new byte[10]);
            }
            String calls = awaitEngine(log, "onSocketDisconnect");
            assertTrue(calls, calls.contains("onSocketDisconnect"));
        } finally {
            // Runs even when an assertion above fails, so the client socket does not outlive this
            // test.
            GameUtils.socketDisconnect();
        }
    }

    /** The engine's calls once they hold the call, or after 15 s, with the main thread run meanwhile. */
    private static String awaitEngine(Path log, String call) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        String calls = "";
        // The loop stops on the first match or at the deadline; either way it returns the last
        // text read, so a failing assertion in the caller prints what the engine did log.
        while (!calls.contains(call) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            // Until the engine has written the log, a missing file counts as empty text.
            calls = Files.exists(log) ? new String(Files.readAllBytes(log), StandardCharsets.UTF_8) : "";
        }
        return calls;
    }
}
