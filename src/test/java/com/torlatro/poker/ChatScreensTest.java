/*
 * Exercises the chat screens under Robolectric with two users. Ann is registered and logged in
 * through the app; Bob is registered over HTTP and connected on a raw IM socket from ImChatTest.
 * Tests drive Ann's screens with clicks, touches and main-looper idling. Bob writes PokerMsg
 * frames and reads what Ann's app sends, picked by header: 1002 for direct messages, 1004 for
 * table messages and 5005 for typing notices. Waits poll conditions through UserFlows.await, and
 * server-side setup calls StartApp.post with a user id. The helpers at the end unwrap the
 * pull-to-refresh lists and their header row, and find message rows by id.
 */
package com.torlatro.poker;

import static com.torlatro.poker.UserFlows.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.torlatro.poker.api.ImChatTest;
import com.torlatro.poker.chat.ChatDao;
import com.torlatro.poker.chat.MessageDao;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.model.Msg;
import com.torlatro.poker.model.TableRecord;
import com.torlatro.poker.ui.chat.ChatActivity_;
import com.torlatro.poker.ui.chat.ChatMessageAdapter;
import com.torlatro.poker.ui.chat.audio.AudioPlayingIcon;
import com.torlatro.poker.ui.chat.view.BaseMessageView;
import com.torlatro.poker.ui.common.WebViewActivity;
import com.torlatro.poker.ui.games.ClubTableGameListActivity_;
import com.torlatro.poker.ui.message.MessageBoxListActivity_;
import com.torlatro.poker.utils.CachePathHelper;
import com.torlatro.poker.utils.ChatMessageUtils;
import com.torlatro.poker.utils.ChatMsgUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.net.Socket;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicLong;

import org.cocos2dx.cpp.AppActivity;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stubs.im.ImServer;
import torlatro.im.connection.ConnectionManager;
import torlatro.im.protobuf.PokerMsg;

/** The chat screens: Ann in the app, Bob on a raw IM socket, both on the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest {

    /**
     * Ids for Bob's frames. The counter starts from the current time in milliseconds rather than
     * zero, and incrementAndGet gives each frame a new id.
     */
    private static final AtomicLong IDS = new AtomicLong(System.currentTimeMillis());
    private Context app;
    /**
     * Ann's and Bob's user ids, taken from the registration replies.
     */
    private int ann, bob;
    /**
     * Bob's IM connection, opened in twoUsers and closed in tearDown.
     */
    private Socket bobIm;

    /**
     * Ann is registered, logged in through the launched app and passed to UserFlows.imOnline
     * before Bob registers and opens his raw IM socket, so every test starts with both users set
     * up in that order.
     */
    @Before
    public void twoUsers() throws Exception {
        StartApp.startServers();
        app = RuntimeEnvironment.getApplication();
        String email = UserFlows.unique("ann") + "@example.com";
        // The registration reply carries the new account's user_id.
        ann = UserFlows.register(email, "Ann", "abc123").getInt("user_id");
        UserFlows.login(StartApp.launch(), email, "abc123");
        UserFlows.imOnline(ann);
        bob = UserFlows.register(UserFlows.unique("bob") + "@example.com", "Bob", "abc123").getInt("user_id");
        bobIm = ImChatTest.login(bob);
    }

    @After
    public void tearDown() throws Exception {
        UserPrefs.clearCurrentUser(); // Ann's app logs in to the IM no more
        // The app's socket is closed before the server stops; Bob's socket is closed last.
        ConnectionManager.getInstance().closeSocket();
        ImServer.stop();
        // bobIm stays null when twoUsers fails before Bob's login, in which case there is nothing
        // to close.
        if (bobIm != null) bobIm.close();
        // EventBus hands main-thread posts over through one looper message at a time; were the
        // looper reset with that message queued, no later test would get a post
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void textChatSendsReceivesShowsTypingAndKeepsDraft() throws Exception {
        // The controller is kept so the test can later drive pause, stop and destroy.
        ActivityController<ChatActivity_> screen = open(bobChat());
        ChatActivity_ chat = screen.get();
        type(chat, "hi Bob");
        assertEquals(bob, ImChatTest.read(bobIm, 5005).getTo()); // typing notice out
        chat.findViewById(R.id.sendButton).performClick();
        PokerMsg.Msg atBob = ImChatTest.read(bobIm, 1002);
        assertEquals("hi Bob", atBob.getChatMsg().getContent());
        await(() -> rows(chat).getCount() == 1 && rows(chat).getMessage(0).getMsgStatus() == 0); // acked

        // Bob's reply arrives as the second row, at index 1.
        sendToAnn(PokerMsg.ChatMsg.newBuilder().setType(1).setContent("hi Ann"));
        await(() -> rows(chat).getCount() == 2);
        assertEquals("hi Ann", rows(chat).getMessage(1).getMsgContent());

        // A bare 5005 frame from Bob, with no chat body, switches Ann's title to the typing text.
        ImChatTest.write(bobIm, PokerMsg.Msg.newBuilder().setId(IDS.incrementAndGet()).setHeader(5005).setTo(ann).build());
        await(() -> "对方正在输入...".contentEquals(chat.getTitle()));
        // Moving the main looper's clock ahead by 10 s runs the delayed reset, which puts Bob's
        // name back as the title.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("Bob", chat.getTitle().toString());

        type(chat, "see you");
        // Tearing the screen down saves the unsent text as Bob's draft in UserPrefs, and a new
        // chat screen for Bob restores it into the input box.
        screen.pause().stop().destroy();
        assertEquals("see you", UserPrefs.getDraft(bob));
        assertEquals("see you", ((EditText) open(bobChat()).get().findViewById(R.id.inputText)).getText().toString());
    }

    @Test
    public void failedMessageIsResentOrDeleted() throws Exception {
        // Both messages are stored with status -2, which the row shows through its error icon.
        Msg failed = message("lost once", -2), other = message("lost twice", -2);
        // createForMessage makes Bob's chat record; its getMinBet holds the chat id the messages
        // are filed under.
        int chatId = ChatDao.createForMessage(app, failed).getMinBet(); // as the chat screen stores them
        for (Msg msg : new Msg[] {failed, other}) {
            msg.setChatId(chatId);
            MessageDao.saveMessage(app, msg);
        }
        ChatActivity_ chat = open(bobChat()).get();
        await(() -> rows(chat).getCount() == 2);

        // The error icon offers a resend, and tv_right confirms it. The text then reaches Bob as a
        // 1002 frame, and once acked the stored status becomes 0.
        row(chat, failed.getId()).findViewById(R.id.error).performClick();
        UserFlows.tapDialog(R.id.tv_right);
        assertEquals("lost once", ImChatTest.read(bobIm, 1002).getChatMsg().getContent());
        await(() -> MessageDao.getById(app, failed.getId()).getMsgStatus() == 0);

        int position = rows(chat).getPosition(rows(chat).findById(other.getId())) + 1; // behind the list header
        // Calls the context-menu handler directly with item id 2 and that row's list position. The
        // two asserts below show that this item deletes both the row and the stored message.
        chat.onContextItemSelected(new RoboMenuItem(2) {
            @Override
            public android.view.ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, position, 0);
            }
        });
        assertEquals(1, rows(chat).getCount());
        assertNull(MessageDao.getById(app, other.getId()));
    }

    /** The microphone: what was recorded is in the output file once the recorder stops. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            // The base shadow's stop runs first. Then fixed bytes are written to the path the app
            // set, so the recording file exists and is non-empty when the app reads it.
            super.stop();
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write(new byte[] {'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3});
            } catch (java.io.IOException e) {
                // Rethrown unchecked because the overridden stop declares no checked exception.
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Runs with the Microphone shadow, so each stop of the recorder leaves a file behind.
     */
    @Test
    @Config(shadows = Microphone.class)
    public void voiceMessageIsRecordedSentReceivedAndPlayed() throws Exception {
        // Reports external storage as mounted before the chat screen opens.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ChatActivity_ chat = open(bobChat()).get();
        chat.findViewById(R.id.voiceSwitch).performClick();
        View talk = chat.findViewById(R.id.audioButton);

        // Three presses follow. 500 ms is rejected as too short. A 2 s press moved to y -80, above
        // the button, is cancelled. A 3 s press is sent.
        touch(talk, MotionEvent.ACTION_DOWN, 10);
        idle(500);
        touch(talk, MotionEvent.ACTION_UP, 10);
        assertEquals(chat.getString(R.string.record_duration_too_short), ShadowToast.getTextOfLatestToast());

        touch(talk, MotionEvent.ACTION_DOWN, 10);
        idle(2000);
        touch(talk, MotionEvent.ACTION_MOVE, -80); // slid off the button
        // The cancel prompt shows in the info text of the fragment tagged chat_audio_player.
        TextView info = (TextView) chat.getFragmentManager().findFragmentByTag("chat_audio_player").getView().findViewById(R.id.info_text);
        assertEquals(chat.getString(R.string.record_dialog_cancle_text), info.getText().toString());
        touch(talk, MotionEvent.ACTION_UP, -80);
        // Releasing off the button keeps the recording out of the list.
        assertEquals(0, rows(chat).getCount());

        touch(talk, MotionEvent.ACTION_DOWN, 10);
        idle(3000);
        touch(talk, MotionEvent.ACTION_UP, 10);
        // The message is sent once the upload's answer, handled on the main thread, gives it its URL.
        await(() -> rows(chat).getCount() == 1 && rows(chat).getMessage(0).getMsgUrl().startsWith("http"));
        PokerMsg.Msg atBob = ImChatTest.read(bobIm, 1002);
        assertEquals(3, atBob.getChatMsg().getType());
        // The 3 s hold arrives as duration "3" in the frame's property JSON.
        assertEquals("{\"duration\":\"3\"}", atBob.getChatMsg().getProperty());
        String url = atBob.getChatMsg().getUrl();
        assertTrue(url, url.startsWith("http://"));

        // Bob sends it back; Ann has no copy any more, so it is downloaded
        File cached = new File(CachePathHelper.getAudioPath(app, url));
        // Deleting Ann's cached copy first makes the incoming message fetch it again into the same
        // path.
        assertTrue(cached.delete());
        sendToAnn(PokerMsg.ChatMsg.newBuilder().setType(3).setUrl(url).setProperty("{\"duration\":\"3\"}"));
        await(() -> rows(chat).getCount() == 2 && cached.exists());
        Msg voice = rows(chat).getMessage(1);
        // An incoming voice message starts as unread, with the value 1.
        assertEquals(1, voice.getAudioUnRead());
        // ShadowMediaPlayer needs media info for the file's data source, here 3000 ms long, before
        // the app can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cached.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));

        View bubble = row(chat, voice.getId());
        AudioPlayingIcon icon = (AudioPlayingIcon) bubble.findViewById(R.id.audio_icon);
        // The first tap plays the message, marks it read in the database and hides its red tag;
        // the second tap stops playback.
        bubble.findViewById(R.id.content_layout).performClick();
        await(() -> icon.isPlaying());
        assertEquals(0, MessageDao.getById(app, voice.getId()).getAudioUnRead());
        // The row is looked up again so the check sees the list's current view for that message.
        assertEquals(View.GONE, row(chat, voice.getId()).findViewById(R.id.redTag).getVisibility());
        bubble.findViewById(R.id.content_layout).performClick();
        await(() -> !icon.isPlaying());
    }

    @Test
    public void messageBoxListsChatsNewestFirstAndOpensThem() throws Exception {
        // Bob's chat comes in first and the system message second, so the system message is the
        // newest.
        sendToAnn(PokerMsg.ChatMsg.newBuilder().setType(1).setContent("first"));
        await(() -> ChatDao.getAllChats(app).size() == 1);
        // pushSystemMsg sends Ann a type-1 system message with a link from the IM server.
        ImServer.pushSystemMsg(ann, 0, PokerMsg.SystemMsg.newBuilder().setType(1).setTitle("News").setContent("Read me")
                .setUrl("http://en-api.app.example/news").setFromNick("").setFromAvatar("").build(), null);
        await(() -> ChatDao.getAllChats(app).size() == 2);
        MessageBoxListActivity_ box = Robolectric.buildActivity(MessageBoxListActivity_.class).setup().get();
        ListView list = list(box, R.id.listView);
        await(() -> list.getAdapter().getCount() == 3); // behind the list header
        assertEquals("News", text(list, 0, R.id.chatTitle)); // the newest first
        assertEquals("Bob", text(list, 1, R.id.chatTitle));
        // Bob's row shows the new-message flag until it is opened.
        assertEquals(View.VISIBLE, rowView(list, 1).findViewById(R.id.newFlag).getVisibility());

        // A new message from Bob moves his row back to the top and shows its text there.
        sendToAnn(PokerMsg.ChatMsg.newBuilder().setType(1).setContent("second"));
        await(() -> "Bob".equals(text(list, 0, R.id.chatTitle)));
        assertEquals("second", text(list, 0, R.id.showMsg));
        // an older message stored after it (the receiving threads run in any order) leaves it the last
        MessageDao.saveMessage(app, ChatMsgUtils.toChatMessage(PokerMsg.Msg.newBuilder().setId(IDS.incrementAndGet()).setHeader(1002)
                .setFrom(bob).setTo(ann).setTime(System.currentTimeMillis() - 60000).setChatMsg(PokerMsg.ChatMsg.newBuilder()
                        .setType(1).setContent("earlier").setFromNick("Bob").setFromAvatar("")).build()));
        // The check is made in the database: the chat's getExtra still holds "second", because the
        // message saved after it is 60 s older.
        assertEquals("second", ChatDao.getAllChats(app).stream().filter(c -> c.getMaxBet() == bob).findFirst().get().getExtra());

        // performItemClick positions count the header row, so row 0 is position 1 and row 1 is
        // position 2.
        list.performItemClick(rowView(list, 0), 1, 0);
        Intent opened = shadowOf(box).getNextStartedActivity();
        assertEquals(ChatActivity_.class.getName(), opened.getComponent().getClassName());
        // The opened chat carries Bob's TableRecord, whose getMaxBet is his user id.
        assertEquals(bob, ((TableRecord) opened.getSerializableExtra("chat")).getMaxBet());
        // Opening the row clears its new-message flag.
        assertEquals(View.INVISIBLE, rowView(list, 0).findViewById(R.id.newFlag).getVisibility());

        // The system message's row opens its URL in WebViewActivity.
        list.performItemClick(rowView(list, 1), 2, 0);
        Intent web = shadowOf(box).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://en-api.app.example/news", web.getStringExtra("url"));
    }

    @Test
    public void clubChatCountsItsGamesAndOpensAGameCard() throws Exception {
        // clubWithBob returns the id of Ann's club, with Bob admitted as a member.
        String club = String.valueOf(clubWithBob());
        // Bob creates a table in the club (table_source 1, fk_club_id), and a game card then
        // reaches the club chat.
        StartApp.post("Table/create", String.valueOf(bob), "table_source", "1", "fk_club_id", club, "table_name", "Friday",
                "table_sb", "1", "table_bb", "2", "table_continue_hour", "2", "table_allow_chips", "200");
        await(() -> ChatDao.findClubChat(app, Integer.parseInt(club), ann) != null); // Bob's game card came in
        ChatActivity_ chat = open(ChatDao.findClubChat(app, Integer.parseInt(club), ann)).get();
        TextView games = (TextView) chat.findViewById(R.id.gameBtn);
        // With one game in the club, the games button reads single_game.
        await(() -> chat.getString(R.string.single_game).contentEquals(games.getText()));
        Msg card = rows(chat).getMessage(rows(chat).getCount() - 1);
        // The newest row is the game card, which has content type 10.
        assertEquals(10, card.getContentType());

        row(chat, card.getId()).findViewById(R.id.content_layout).performClick();
        // Tapping the card starts AppActivity.
        Intent game = started(chat);
        assertEquals(AppActivity.class.getName(), game.getComponent().getClassName());
        // The games button opens the club's table list.
        games.performClick();
        assertEquals(ClubTableGameListActivity_.class.getName(), started(chat).getComponent().getClassName());
    }

    @Test
    public void tableChatKeepsItsTableSeatsJoinsSharesStartsAndDissolves() throws Exception {
        // Ann creates a table with blinds 1 and 2. The reply gives its table id and the verify
        // code that Bob needs to join.
        JSONObject info = StartApp.post("Table/create", String.valueOf(ann), "table_name", "Ann's table", "table_sb", "1",
                "table_bb", "2", "table_continue_hour", "2", "table_allow_chips", "200").getJSONObject("result").getJSONObject("info");
        int table = info.getInt("table_id");
        Activity lobby = StartApp.launch();
        ListView tables = (ListView) lobby.findViewById(R.id.listView);
        await(() -> tables.getAdapter().getCount() == 1);
        // Tapping the lobby's only table opens its chat, which shows the blinds as sb/bb, here
        // "1/2".
        tables.performItemClick(tables.getAdapter().getView(0, null, tables), 0, 0);
        ChatActivity_ chat = (ChatActivity_) UserFlows.next();
        assertEquals("1/2", ((TextView) chat.findViewById(R.id.blindValue)).getText().toString());
        android.support.v7.widget.RecyclerView seats = (android.support.v7.widget.RecyclerView) chat.findViewById(R.id.currentSeats);
        await(() -> seats.getAdapter().getItemCount() == 1); // Ann

        // Bob joins with the verify code, which makes two seats.
        StartApp.post("Table/table_verify", String.valueOf(bob), "table_verify_code", info.getString("table_verify_code"));
        await(() -> seats.getAdapter().getItemCount() == 2);
        // Bob sends a 1004 frame carrying the table's group chat info with isFromTable set, and
        // the message appears in the open chat.
        ImChatTest.write(bobIm, PokerMsg.Msg.newBuilder().setId(IDS.incrementAndGet()).setHeader(1004).setTime(System.currentTimeMillis())
                .setGroupChatInfo(PokerMsg.GroupChatInfo.newBuilder().setGroupChatId(table).setName("Ann's table").setIsFromTable(true))
                .setChatMsg(PokerMsg.ChatMsg.newBuilder().setType(1).setContent("got a seat?").setFromNick("Bob").setFromAvatar("")).build());
        await(() -> rows(chat).getCount() == 1); // the table's first message, while its chat is open
        type(chat, "ping");
        chat.findViewById(R.id.sendButton).performClick();
        // Ann's reply reaches Bob as a 1004 frame.
        assertEquals("ping", ImChatTest.read(bobIm, 1004).getChatMsg().getContent());
        assertEquals(1, ChatDao.getAllChats(app).size()); // one row for the table
        // Bob leaving brings the seats back down to one.
        StartApp.post("Table/quick_quit", String.valueOf(bob), "table_id", String.valueOf(table));
        await(() -> seats.getAdapter().getItemCount() == 1);

        tapText(chat, R.string.menu_dissolution); // the menu knows the table after its first message
        // Dissolution first asks for confirmation in a dialog, which is dismissed here without
        // confirming.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // Share opens a dialog as well.
        chat.findViewById(R.id.shareLayout).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Start closes the chat and launches AppActivity.
        chat.findViewById(R.id.startButton).performClick();
        await(chat::isFinishing);
        assertEquals(AppActivity.class.getName(), started(chat).getComponent().getClassName());

        ListView box = list(Robolectric.buildActivity(MessageBoxListActivity_.class).setup().get(), R.id.listView);
        await(() -> box.getAdapter().getCount() == 2); // behind the list header
        box.performItemClick(rowView(box, 0), 1, 0);
        ChatActivity_ again = (ChatActivity_) StartApp.follow(); // the table's row opens its chat
        assertEquals("1/2", ((TextView) again.findViewById(R.id.blindValue)).getText().toString());
        // Confirming dissolution with tv_right closes the chat. The server then lists no tables
        // for Ann.
        tapText(again, R.string.menu_dissolution);
        UserFlows.tapDialog(R.id.tv_right);
        await(again::isFinishing);
        assertEquals(0, StartApp.post("Table/table_list", String.valueOf(ann)).getJSONObject("result").getJSONArray("list").length());
    }

    @Test
    public void systemMessageLinksOpen() throws Exception {
        TextView text = new TextView(Robolectric.buildActivity(Activity.class).setup().get());
        // Each $# is replaced, in order, by the desc of the matching JSON entry, which gives "See
        // our page or call us" with clickable spans over the replaced words.
        ChatMessageUtils.setClickableText(text, "See $# or call $#",
                "[{\"msg_type\":\"web_url\",\"desc\":\"our page\",\"id\":\"http://en-api.app.example/help\"},"
                        + "{\"msg_type\":\"phone\",\"desc\":\"us\",\"id\":\"123\"}]");
        assertEquals("See our page or call us", text.getText().toString());
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        // The first link, of msg_type web_url, opens its id as the URL in WebViewActivity.
        links[0].onClick(text);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://en-api.app.example/help", web.getStringExtra("url"));
    }

    // ---- Ann's screens ----

    private TableRecord bobChat() {
        TableRecord chat = new TableRecord();
        chat.setMaxBet(bob);
        chat.setTableName("Bob");
        chat.setState(0);
        return chat;
    }

    /**
     * Builds the chat screen's intent from a TableRecord, runs it through setup and settle, and
     * returns the controller so tests can drive the lifecycle later.
     */
    private ActivityController<ChatActivity_> open(TableRecord chat) {
        Intent intent = ChatActivity_.intentBuilder(app).setChat(chat).getIntent();
        ActivityController<ChatActivity_> screen = Robolectric.buildActivity(ChatActivity_.class, intent).setup();
        StartApp.settle(screen.get());
        return screen;
    }

    /**
     * Sets the input text directly; the first test shows that this alone makes Ann's app send a
     * typing notice.
     */
    private static void type(ChatActivity_ chat, String text) {
        ((EditText) chat.findViewById(R.id.inputText)).setText(text);
    }

    /**
     * The screens wrap their ListView in a pull-to-refresh view, and this returns the inner list.
     */
    private static ListView list(Activity screen, int id) {
        return (ListView) ((PullToRefreshAdapterViewBase<?>) screen.findViewById(id)).getRefreshableView();
    }

    /**
     * The message list has a header, so its adapter is a HeaderViewListAdapter wrapped around the
     * ChatMessageAdapter.
     */
    private static ChatMessageAdapter rows(ChatActivity_ chat) {
        return (ChatMessageAdapter) ((HeaderViewListAdapter) list(chat, R.id.msgList).getAdapter()).getWrappedAdapter();
    }

    /** The message's row as the list shows it. */
    private static View row(ChatActivity_ chat, int msgId) {
        ListView list = list(chat, R.id.msgList);
        await(() -> {
            // Laying the list out again on each poll makes it create child views for rows that
            // arrived in the meantime.
            list.layout(0, 0, list.getWidth(), list.getHeight());
            for (int i = 0; i < list.getChildCount(); i++) {
                View v = list.getChildAt(i);
                if (v instanceof BaseMessageView && ((BaseMessageView) v).get_msg_id() == msgId) return true;
            }
            return false;
        });
        // The await above has just seen the row among the children, and this loop picks out that
        // same view to return it.
        for (int i = 0; ; i++) {
            View v = list.getChildAt(i);
            if (v instanceof BaseMessageView && ((BaseMessageView) v).get_msg_id() == msgId) return v;
        }
    }

    /** Row i of a list behind its header. */
    private static View rowView(ListView list, int i) {
        // i + 1 skips the header, and a null convertView asks the adapter for a new view rather
        // than a recycled one.
        return list.getAdapter().getView(i + 1, null, list);
    }

    private static String text(ListView list, int i, int id) {
        return ((TextView) rowView(list, i).findViewById(id)).getText().toString();
    }

    private Msg message(String text, int status) {
        // Builds an outgoing text message to Bob through ChatMessageUtils, with the text carried
        // in the intent's value extra, and then overrides its status.
        Msg msg = ChatMessageUtils.createMessage(app, bobChat(), new Intent().putExtra("value", text));
        msg.setMsgStatus(status);
        return msg;
    }

    private static void touch(View view, int action, float y) {
        // The down time and the event time are the same. x stays at 10 while y varies, and a
        // negative y lies above the view's top edge.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
        // Idling runs whatever the touch posted to the main thread before the test checks the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle(long ms) {
        // Moves the main looper's clock forward and runs delayed work that falls due; this is how
        // the press lengths are timed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Ann's club "Aces", which Bob has joined; its id. */
    private int clubWithBob() throws Exception {
        String me = String.valueOf(ann), him = String.valueOf(bob);
        // Ann creates Aces and takes the first club in her list. Bob applies, and Ann accepts the
        // first pending application with type 1.
        StartApp.post("Club/new_club", me, "club_name", "Aces");
        String club = StartApp.post("Club/my_club", me).getJSONArray("result").getJSONObject(0).getString("club_id");
        StartApp.post("Club/join_club", him, "club_id", club);
        String apply = StartApp.post("Club/club_apply_list", me, "club_id", club).getJSONArray("result").getJSONObject(0)
                .getString("club_apply_id");
        StartApp.post("Club/deal_club_apply", me, "club_apply_id", apply, "type", "1");
        return Integer.parseInt(club);
    }

    private static Intent started(Activity screen) {
        // Waits until an activity start is recorded, then removes it and returns it, so each call
        // takes the next start.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps the menu item (or any view) showing this text. */
    private static void tapText(Activity screen, int text) {
        // Walks up from the matching text view to the first ancestor that has a click listener,
        // and clicks that one.
        View v = find(screen.getWindow().getDecorView(), screen.getString(text));
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    private static View find(View v, String text) {
        // Searches depth-first in child order and returns the first TextView whose text equals the
        // given string, or null.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    // ---- Bob on the wire ----

    private void sendToAnn(PokerMsg.ChatMsg.Builder chat) throws Exception {
        // Bob's frame to Ann is a 1002 with the current time and Bob's nick. The call then waits
        // on Bob's socket for a header-5000 frame before returning.
        ImChatTest.write(bobIm, PokerMsg.Msg.newBuilder().setId(IDS.incrementAndGet()).setHeader(1002).setTo(ann).setTime(System.currentTimeMillis())
                .setChatMsg(chat.setFromNick("Bob").setFromAvatar("")).build());
        ImChatTest.read(bobIm, 5000);
    }
}
