/*
 * Runs one conversation screen for the TableRecord passed as the "chat" extra: a pull-to-refresh
 * message list, an input view, and, depending on chat state, a club game counter or a table seats
 * panel. History comes from MessageDao, and incoming messages, status changes and club or table
 * updates arrive through the onEventMainThread handlers. Outgoing messages are built from intents,
 * saved, appended to the adapter and then handed to MessageSendManager, while audio is uploaded
 * first and sent only once a URL comes back. initChat sets up the screen once the views exist, and
 * onNewIntent reruns it for a new chat. onDestroy undoes the registrations made in onCreate and
 * readBackName.
 */
package com.torlatro.poker.ui.chat;

import android.app.DialogFragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.poker.MyApplication;
import com.torlatro.poker.R;
import com.torlatro.poker.api.AudioApi;
import com.torlatro.poker.api.PokerApi;
import com.torlatro.poker.chat.ChatDao;
import com.torlatro.poker.chat.MessageDao;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.data.ChatHistory;
import com.torlatro.poker.event.ClubHolder;
import com.torlatro.poker.event.ClubNotice;
import com.torlatro.poker.event.GameCreateEvent;
import com.torlatro.poker.event.IdHolder;
import com.torlatro.poker.event.IdOnly;
import com.torlatro.poker.event.LevelHolder;
import com.torlatro.poker.event.Score;
import com.torlatro.poker.model.ContactItem;
import com.torlatro.poker.model.Msg;
import com.torlatro.poker.model.PlayerProfile;
import com.torlatro.poker.model.TableRecord;
import com.torlatro.poker.model.TableSummary;
import com.torlatro.poker.ui.BaseUserActionBarActivity;
import com.torlatro.poker.ui.chat.audio.AudioPlayingIcon;
import com.torlatro.poker.ui.chat.params.ChatMessageHolder;
import com.torlatro.poker.ui.chat.params.ChatParams;
import com.torlatro.poker.ui.chat.view.BaseMessageView;
import com.torlatro.poker.ui.chat.view.ChatActionListener;
import com.torlatro.poker.ui.chat.view.InputView;
import com.torlatro.poker.ui.chat.view.OnMessageClickListener;
import com.torlatro.poker.ui.clubs.ClubProfileActivity_;
import com.torlatro.poker.ui.common.ActionBarView;
import com.torlatro.poker.ui.common.MenuItemView_;
import com.torlatro.poker.ui.games.ClubTableGameListActivity_;
import com.torlatro.poker.ui.games.GameCreateActivity_;
import com.torlatro.poker.utils.AudioDownloadManager;
import com.torlatro.poker.utils.CachePathHelper;
import com.torlatro.poker.utils.CallUtils;
import com.torlatro.poker.utils.ChatMessageUtils;
import com.torlatro.poker.utils.DialogUtils;
import com.torlatro.poker.utils.DownloadCallback;
import com.torlatro.poker.utils.FileCopier;
import com.torlatro.poker.utils.GameUtils;
import com.torlatro.poker.utils.InputValidator;
import com.torlatro.poker.utils.MessageSendManager;
import com.torlatro.poker.utils.NotificationUtils;
import com.torlatro.poker.utils.PlaybackListener;
import com.torlatro.poker.utils.SeatChangeEvent;
import com.torlatro.poker.utils.VoicePlayer;
import com.torlatro.poker.utils.share.ShareDialog;
import com.torlatro.poker.utils.share.ShareImageFactory;
import com.lanmenex.devkit.core.util.FileUtils;
import com.lanmenex.devkit.core.util.JsonUtils;
import com.lanmenex.devkit.core.util.LogUtils;
import com.lanmenex.devkit.core.util.DeviceUtils;
import com.lanmenex.devkit.core.util.StringUtils;

import de.greenrobot.event.EventBus;
import torlatro.im.packet.ImClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives clicks from message rows and actions from the input view through the two listener
 * interfaces. Most of its methods read chat without a null check, so they rely on initChat having
 * passed its own null check.
 */
public class ChatActivity extends BaseUserActionBarActivity implements OnMessageClickListener,
        ChatActionListener {

    /**
     * Pull-to-refresh wrapper whose inner ListView, from getRefreshableView, carries header views,
     * so every list position below is shifted by the header count before it indexes the adapter.
     */
    PullToRefreshListView listView;

    /**
     * Region that counts as "inside" for dispatchTouchEvent; a touch that starts anywhere else
     * hides the keyboard.
     */
    View inputArea;

    /**
     * Current conversation. Its getters double as ids: getMinBet is the local chat id stored on
     * messages, getMaxBet is matched against the sender of typing notices and keys the draft,
     * getOwnerId is compared with club ids, and getPlayerCount is passed as a table id.
     */
    TableRecord chat;

    InputView inputView;

    /**
     * Shown only while chat state is 1, and its text is kept in step with games by
     * refreshGameCount.
     */
    TextView gameCountView;

    ActionBarView actionBar;

    /**
     * Inflated lazily into infoView on the first state-2 call of showGameInfo.
     */
    ViewStub infoStub;

    /**
     * Stays null until infoStub is inflated, and after that is only hidden or shown again.
     */
    View infoView;

    View contentView;

    /**
     * Created anew by each setupList call, so it exists only after initChat has run.
     */
    ChatMessageAdapter adapter;

    /**
     * Created in onCreate and reused for every shareGame call.
     */
    private ShareDialog shareHelper;

    /**
     * Set only by readBackName after it registers phoneStateReceiver, so that onDestroy
     * unregisters only a receiver that was registered, since unregisterReceiver throws
     * IllegalArgumentException otherwise.
     */
    boolean registered = false;

    /**
     * Club tables. loadGames replaces the list, GameCreateEvent adds to it and markGameEnded
     * removes from it. Its size picks both the counter text and the screen that openGameList
     * opens.
     */
    List<TableSummary> games = new ArrayList<TableSummary>();

    // ///////////////////////////////////////////////////////////////////
    // ------------------------ chat message(state) operate --------------
    // ///////////////////////////////////////////////////////////////////
    List<Integer> pendingMessageIds = new ArrayList<Integer>();

    /**
     * showTypingStatus queues message 1 on this handler with a 10 second delay, and a matching
     * incoming ChatMessageHolder removes it.
     */
    ChatHandler handler = new ChatHandler(this);

    // ------------------------------------------------------------------
    // ---------Chat Typing Status --------------------------
    // ------------------------------------------------------------------

    long lastInputTime = 0;

    /**
     * A null chat, for example a launch without the "chat" extra, closes the screen. The action
     * bar must be set up before updateMenu adds items to it, and setupList must run before
     * anything touches adapter.
     */
    void initChat() {
        if (chat == null) {
            finish();
            return;
        }
        setTitle(chat.getDisplayName());
        super.setupActionBarView(actionBar);
        updateMenu();
        setupList();
        // Also picks the soft-input mode and fitsSystemWindows, so it runs for every state, not
        // only when a panel is shown.
        showGameInfo(chat.toTable());
        updateInfoVisibility();
    }

    /**
     * Only clears the unread count of chat in ChatDao; nothing else is written.
     */
    private void saveChat() {
        ChatDao.clearUnread(this, chat);
    }

    // ------------------------------------------------------------------
    // ---------game info --------------------------
    // ------------------------------------------------------------------

    private void updateInfoVisibility() {
        // State 1 is the only state that loads games, so the counter is hidden for every other
        // state.
        if (chat.getState() == 1) {
            gameCountView.setVisibility(View.VISIBLE);
        } else {
            gameCountView.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the club's tables by owner id. There is no error listener, so a failed request
     * leaves games and the counter as they were.
     */
    private void loadGames() {
        PokerApi.getClubTables(this, chat.getOwnerId(), new Response.Listener() {

            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(Object data) {
                List<TableSummary> response = (List<TableSummary>) data;
                // A null response clears the list instead of assigning null, so games is never
                // null for size checks elsewhere.
                if (response != null) {
                    games = response;
                } else {
                    games.clear();
                }
                refreshGameCount();
            }
        }, null);
    }

    // Sends the typing notice at most once every 10 seconds
    private void sendReadReceipt() {
        // Integer division truncates to whole seconds, so the gap must reach 11 seconds: 10,999 ms
        // gives 10 and nothing is sent, while 11,000 ms gives 11 and a notice goes out. Because
        // lastInputTime starts at 0, the first call always sends.
        long diff = (System.currentTimeMillis() - lastInputTime) / 1000;
        if (diff > 10) {
            ImClient.getInstance().sendRelay(chat.getSbChips(), chat.getMaxBet());
            lastInputTime = System.currentTimeMillis();
        }
    }

    /**
     * Replaces the title with the typing text; after 10 seconds the queued message 1 is delivered
     * unless a message from the peer arrives first.
     */
    private void showTypingStatus() {
        setTitleText("对方正在输入...");
        handler.sendEmptyMessageDelayed(1, 10000);
    }

    /**
     * 0 games gives the create-now prompt, 1 gives the single-game text, and any larger count is
     * formatted in, for example 4 into current_games.
     */
    final void refreshGameCount() {
        if (games.size() == 0) {
            gameCountView.setText(R.string.club_create_now);
        } else if (games.size() == 1) {
            gameCountView.setText(R.string.single_game);
        } else {
            gameCountView.setText(getString(R.string.current_games, games.size()));
        }
    }

    /**
     * A null game hides any panel and uses resize with fitsSystemWindows off. A non-null game
     * switches to pan with fitsSystemWindows on. For any state other than 2 nothing else is shown.
     */
    private void showGameInfo(TableSummary game) {
        if (game == null) {
            if (infoView != null) {
                infoView.setVisibility(View.GONE);
            }
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            contentView.setFitsSystemWindows(false);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            contentView.setFitsSystemWindows(true);
            if (chat.getState() == 2) {
                // The stub can be inflated only once, so later calls just make the existing view
                // visible again.
                if (infoView == null) {
                    infoView = infoStub.inflate();
                } else {
                    infoView.setVisibility(View.VISIBLE);
                }
                // TableSeatsPanel is a shared instance; binding comes before the listener, and
                // onDestroy releases it.
                TableSeatsPanel.getInstance().bindTable(this, infoView, game);
                TableSeatsPanel.getInstance().setListener(new TableActionListener() {
                    @Override
                    public void onStartGame(int tableId) {
                        acceptGame(tableId);
                    }

                    @Override
                    public void onShareClicked(TableSummary table) {
                        shareGame(table);
                    }
                });
                // Seats are loaded asynchronously after the panel is bound, then written into the
                // same infoView.
                PokerApi.getTableUsers(this, game.getTableId(), new Response.Listener() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onResponse(Object data) {
                        TableSeatsPanel.getInstance().updateSeats(ChatActivity.this, infoView,
                                (List<ContactItem>) data);
                    }
                }, null);
            }
        }
    }

    /**
     * Renders the table name and status text into a bitmap that is passed with the share text to
     * the dialog.
     */
    private void shareGame(TableSummary table) {
        Bitmap bitmap = ShareImageFactory.createQuickGameImage(this, table.getTableName(),
                table.getStatusText());
        shareHelper.setShareContent(R.string.text_share, bitmap);
        shareHelper.show2();
    }

    void setTitleText(String title) {
        // A null or empty title falls back to the chat's display name, which is how
        // setTitleText(null) restores the title after a typing notice.
        setTitle(TextUtils.isEmpty(title) ? chat.getDisplayName() : title);
    }

    private void acceptGame(final int tableId) {
        // Asks the server to start the table, and acts only on success.
        PokerApi.quickStartTable(this, tableId, new Response.Listener() {
            @Override
            public void onResponse(Object data) {
                // A min bet of 0 means the chat has no local record yet. It is resolved through
                // ChatDao, and if none exists the game is not opened.
                if (chat.getMinBet() == 0) {
                    TableRecord newChat = ChatDao.resolveChat(MyApplication.getInstance(), chat);
                    if (newChat == null) {
                        return;
                    }
                    chat.setMinBet(newChat.getMinBet());
                }
                chat.setRank(1);
                ChatDao.saveChat(MyApplication.getInstance(), chat);
                GameUtils.openGame(ChatActivity.this, tableId, chat.getOwnerId() > 0);
                // The third value 1 makes this activity's own Score handler ignore the event.
                EventBus.getDefault().post(new Score(tableId, 1, 1));
                finish();
            }
        }, null);
    }

    // ------------------------------------------------------------------
    // ---------Main actions--------------------------
    // ------------------------------------------------------------------

    final void resendMessage(Msg msg) {
        // Sets status -1, stamps the current time and re-sorts, so the resent message moves to the
        // end of the list before it is sent again.
        updateMessageTime(msg);
        switch (msg.getContentType()) {
            case 3:
                if (msg.getMsgUrl().startsWith("http://")) {
                    sendMessage(msg);
                } else {
                    uploadAudio(msg.getMsgUrl(), msg.getId());
                }
                break;
            default:
                sendMessage(msg);
                break;
        }
    }

    /**
     * Runs on "key_no_connect". The adapter marks messages still sending as failed and each
     * changed row is redrawn.
     */
    void reloadMessages() {
        adapter.markSendingFailed(new MessageUpdateListener() {
            @Override
            public void onMessageUpdated(Msg msg) {
                refreshMessageView(msg);
            }
        });
    }

    /**
     * Runs on "key_msg_read_status" with the read time; the adapter updates messages up to that
     * time and their rows are redrawn.
     */
    void markSentUpTo(long timeMillis) {
        adapter.markSentUpTo(timeMillis, new MessageUpdateListener() {
            @Override
            public void onMessageUpdated(Msg msg) {
                refreshMessageView(msg);
            }
        });
    }

    // ///////////////////////////////////////////////////////////////////
    // ------------------------- chat audio play --------------
    // ///////////////////////////////////////////////////////////////////
    void playAudioFile(final AudioPlayingIcon icon, String file) {
        // The listener ties the icon's animation to playback, so the icon stops whenever playback
        // ends or is stopped.
        VoicePlayer.getInstance().play(this, new PlaybackListener() {
            @Override
            public void onStop() {
                icon.stop();
            }

            @Override
            public void onStart() {
                icon.start();
            }
        }, file);
    }

    /**
     * An empty or null result leaves the current list untouched and only shows a toast when there
     * is no network.
     */
    void showMessages(List<Msg> messages) {
        if (messages != null && messages.size() > 0) {
            adapter.setMessages(messages);
        } else {
            if (!DeviceUtils.isNetworkAvailable(this)) {
                showToast(R.string.error_no_internet);
            }
        }
    }

    @Override
    public void sendFromIntent(Intent intent) {
        Msg msg = createMessageFromIntent(intent);
        sendMessage(msg);
    }

    void loadMessages() {
        // A null anchor asks for the newest messages, while showMessage passes the oldest shown
        // message to page backwards.
        showMessages(MessageDao.loadChatMessages(this, chat, null));
    }

    @Override
    public void showToastWithDuration(String file, int duration) {
        if (duration < 1) {
            Toast.makeText(this, R.string.record_duration_too_short, Toast.LENGTH_SHORT).show();
            FileUtils.delete(file);
        } else {
            Intent intent = new Intent();
            intent.putExtra("msg_type", 3);
            intent.putExtra("url", file);
            intent.putExtra("duration", duration);
            Msg msg = createMessageFromIntent(intent);
            if (msg != null) {
                uploadAudio(file, msg.getId());
            }
        }
    }

    /**
     * May return null when ChatMessageUtils builds no message; in that case nothing is saved or
     * appended.
     */
    private Msg createMessageFromIntent(Intent intent) {
        Msg msg = ChatMessageUtils.createMessage(this, chat, intent);
        if (msg != null) {
            bindChatToMessage(msg);
            onMessageAppended(msg);
        }
        return msg;
    }

    /**
     * A chat without a local id (min bet 0 or less) gets a record created from this first message,
     * and chat is replaced so later messages reuse it. The id must exist before saveMessage so the
     * stored message points at its chat.
     */
    private void bindChatToMessage(Msg msg) {
        if (chat.getMinBet() <= 0) {
            chat = ChatDao.createForMessage(this, msg);
        }
        msg.setChatId(chat.getMinBet());
        MessageDao.saveMessage(this, msg);
    }

    public void updateMessageTime(Msg msg) {
        // Status -1 is written both to the in-memory message and to the DB before sorting.
        msg.setMsgStatus(-1);
        msg.setMsgTime(System.currentTimeMillis());
        MessageDao.updateStatus(this, msg.getId(), msg.getMsgStatus());
        adapter.sortMessagesByTime();
    }

    /**
     * Returns true only when a cached file was found and playback started. A missing file starts a
     * download and returns false, so the user has to tap again once it is stored.
     */
    boolean playAudio(final String url, final AudioPlayingIcon icon) {
        boolean played = false;

        // Values that are not full URLs are turned into one by UserPrefs.getImageUrl; the cache
        // path is then derived from that full URL.
        String realUrl = !TextUtils.isEmpty(url) && !InputValidator.isUrl(url)
                ? UserPrefs.getImageUrl(url) : url;
        String file = CachePathHelper.buildLocalPath(CachePathHelper.getAudioDir(this), realUrl);

        if (!TextUtils.isEmpty(file)) {
            if (new File(file).exists()) {
                playAudioFile(icon, file);
                played = true;
            } else {
                downloadAudio(realUrl, icon);
                showToast(R.string.no_file_find);
            }
        } else {
            showToast(R.string.no_file_find);
        }
        return played;
    }

    /**
     * On success the local recording is copied into the cache under the returned URL, so playAudio
     * finds it without downloading. The URL is saved and the message is sent, and the in-memory
     * copy and its row are updated only for a positive id and a non-empty URL.
     */
    void uploadAudio(final String file, final int msgId) {
        AudioApi.upload(this, file, new Response.Listener() {
            @Override
            public void onResponse(Object data) {
                String url = (String) data;
                copyAudioToCache(file, url);
                markMessageSent(ChatActivity.this, msgId, url);
                if (msgId > 0 && !TextUtils.isEmpty(url)) {
                    Msg msg = adapter.findById(msgId);
                    if (msg != null) {
                        msg.setMsgUrl(url);
                        refreshMessageView(msg);
                    }
                }
            }
        }, null);
    }

    /**
     * Writes the URL, then rereads the message from the DB so the send uses the stored record
     * including its new URL.
     */
    private void markMessageSent(Context context, int msgId, String url) {
        MessageDao.updateUrl(context, msgId, url);
        Msg msg = MessageDao.getById(context, msgId);
        if (msg != null) {
            sendMessage(msg);
        }
    }

    private void sendMessage(Msg msg) {
        // Only chat types 1 and 2 carry the table name and description as chat name and avatar.
        if (msg.getChatType() == 1 || msg.getChatType() == 2) {
            msg.setChatName(chat.getTableName());
            msg.setChatAvatar(chat.getDescription());
        }
        MessageSendManager.getInstance().sendMessage(msg);
    }

    /**
     * Copies nothing when the recording no longer exists or the URL is empty.
     */
    private void copyAudioToCache(String file, String url) {
        File tmpFile = new File(file);
        if (tmpFile.exists() && !StringUtils.isEmpty(url)) {
            FileCopier.copyFile(tmpFile,
                    new File(CachePathHelper.getAudioPath(this, url)));
        }
    }

    void markMessageRead(int msgId) {
        Msg msg = adapter.findById(msgId);
        if (msg != null) {
            // Only received messages (send-or-receive 1) with unread audio are flipped, redrawn
            // and saved, so outgoing or already-read audio is left alone.
            if (msg.getMsgSendOrReceive() == 1 && msg.getAudioUnRead() == 1) {
                msg.setAudioUnRead(0);
                refreshMessageView(msg);
                MessageDao.markAudioRead(this, msgId);
            }
        }
    }

    void onNewMessage(Msg msg) {
        if (msg != null) {
            int count = adapter.getCount();
            ListView lv = (ListView) listView.getRefreshableView();
            int headerCount = lv.getHeaderViewsCount();
            int lastPosition = lv.getLastVisiblePosition();
            // Counts as at the bottom when the last visible row is within 4 of the end. With 20
            // messages and 1 header, a last visible position of 17 gives 16 >= 16, true, while 16
            // gives 15, false.
            boolean isAtBottom = lastPosition - headerCount >= count - 4;
            if (isAtBottom) {
                // A positive return is taken as the message being added; reaching the bottom also
                // clears any pending unseen ids.
                if (adapter.appendMessage(msg) > 0) {
                    clearPendingIds();
                }
            } else {
                // Away from the bottom, the id is kept as pending until scrolling brings it into
                // view, and scrollToLast keeps the current rows in place.
                if (adapter.addMessage(msg, true) > 0) {
                    pendingMessageIds.add(msg.getId());
                    scrollToLast();
                }
            }
        }
    }

    void onMessageAppended(Msg msg) {
        // Used for the user's own outgoing messages, which are always appended whatever the scroll
        // position.
        if (adapter.appendMessage(msg) > 0) {
            clearPendingIds();
        }
    }

    /**
     * Reselects the current last visible row at its current top offset. For example, first 5, last
     * 12 and 1 header give adapter position 11 and child index 6.
     */
    void scrollToLast() {
        ListView lv = (ListView) listView.getRefreshableView();
        int headerCount = lv.getHeaderViewsCount();
        int lastPosition = lv.getLastVisiblePosition();
        int firstPosition = lv.getFirstVisiblePosition();
        int position = lastPosition - headerCount;
        int lastIndex = lastPosition - firstPosition - headerCount;
        View view = lv.getChildAt(lastIndex);
        if (view != null) {
            scrollToOffset(position, view.getTop());
        }
    }

    /**
     * Stops the refresh spinner first so it ends whatever the result.
     */
    void showLoadedMessages(List<Msg> messages) {
        if (listView != null && listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
        if (messages != null && messages.size() > 0) {
            // Both branches prepend. Only a list that already had rows is scrolled, so the rows
            // the user was reading do not jump.
            if (adapter.getCount() == 0) {
                adapter.prependMessages(messages);
            } else {
                adapter.prependMessages(messages);
                scrollToNewMessages(messages.size());
            }
        } else {
            if (!DeviceUtils.isNetworkAvailable(this)) {
                showToast(R.string.error_no_internet);
            } else {
                // An empty page while online means there is no older history, so pulling is turned
                // off.
                listView.setMode(PullToRefreshBase.Mode.DISABLED);
                showToast(R.string.toast_no_more);
            }
        }
    }

    void scrollToNewMessages(int num) {
        ListView lv = (ListView) listView.getRefreshableView();
        int headerCount = lv.getHeaderViewsCount();
        int lastPosition = lv.getLastVisiblePosition();
        int firstPosition = lv.getFirstVisiblePosition();

        // The prepended count is added to keep the same row at the same place. Last visible 8, 1
        // header and 20 new messages give offset 27.
        int offset = lastPosition - headerCount + num;
        int lastIndex = lastPosition - firstPosition - headerCount;
        View view = lv.getChildAt(lastIndex);
        if (view != null) {
            scrollToOffset(offset, view.getTop());
        }
    }

    /**
     * Posted so the selection is applied after the list has laid out the adapter change.
     */
    private void scrollToOffset(final int position, final int top) {
        listView.post(new Runnable() {
            @Override
            public void run() {
                ((ListView) listView.getRefreshableView()).setSelectionFromTop(position, top);
            }
        });
    }

    /**
     * Redraws a single message in place by scanning only the attached child views. An off-screen
     * message is not touched here and is drawn from its updated data when it is bound. Messages
     * without a positive id are ignored.
     */
    void refreshMessageView(Msg msg) {
        if (msg == null || msg.getId() <= 0) {
            return;
        }
        ListView lv = (ListView) listView.getRefreshableView();
        try {
            int count = lv.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = lv.getChildAt(i);
                if (view == null || !(view instanceof BaseMessageView)) {
                    continue;
                }
                BaseMessageView bmv = (BaseMessageView) view;
                if (bmv.get_msg_id() == msg.getId()) {
                    ChatMessageAdapter.refreshHolder(view, msg);
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * The icon is not used here. The callback only shows a toast with either the failure message
     * or a success text.
     */
    void downloadAudio(String url, final AudioPlayingIcon icon) {
        AudioDownloadManager.getInstance().downloadAudioToDisk(url, new DownloadCallback() {
            @Override
            public void onResult(boolean success, String message) {
                if (!success) {
                    showToast2(message);
                } else {
                    showToast2("加载成功");
                }
            }
        });
    }

    void updateChat(TableRecord newChat) {

        // Updates for another peer (different max bet) or a null record are ignored.
        if (newChat == null || newChat.getMaxBet() != chat.getMaxBet()) {
            return;
        }
        // Only non-empty values overwrite, so a partial update keeps the existing name or
        // description.
        if (!TextUtils.isEmpty(newChat.getTableName())) {
            chat.setTableName(newChat.getTableName());
        }
        if (!TextUtils.isEmpty(newChat.getDescription())) {
            chat.setDescription(newChat.getDescription());
        }
        adapter.setCurrentUser(chat);
        setTitleText((String) null);
    }

    // ---------------------------- system ----------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.debug("onCreate");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("chat")) {
            chat = (TableRecord) bundle.getSerializable("chat");
        }
        shareHelper = new ShareDialog(this);
        // Priority 100 makes this activity receive events before lower-priority subscribers, so
        // its setRead and setHandled calls happen first.
        EventBus.getDefault().register(this, 100);

    }

    @Override
    protected void onResume() {
        // The club game list is reloaded on each resume so the counter reflects changes made on
        // other screens.
        super.onResume();
        loadMessages();
        if (chat == null) {
            return;
        }
        if (chat.getState() == 1) {
            loadGames();
        }
    }

    @Override
    protected void onPause() {
        // Playback is stopped, not released, so it can play again after resume.
        super.onPause();
        VoicePlayer.getInstance().stop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogUtils.debug("========onNewIntent==========");
        super.onNewIntent(intent);
        if (!intent.hasExtra("chat")) {
            finish();
        } else {
            chat = (TableRecord) intent.getSerializableExtra("chat");
            if (chat == null) {
                finish();
            } else {
                if (chat.getMinBet() > 0) {
                    saveChat();
                    NotificationUtils.cancelChatNotice(chat.getMinBet());
                }
                adapter.clear();
                initChat();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VoicePlayer.getInstance().release();
        TableSeatsPanel.getInstance().release();
        if (registered) {
            unregisterReceiver(phoneStateReceiver);
        }
        if (inputView != null) {
            inputView.setActive(false);
        }
        EventBus.getDefault().unregister(this);
        saveChat();
        if (chat != null && chat.getMaxBet() > 0 && inputView != null) {
            UserPrefs.saveDraft(chat.getMaxBet(), inputView.getInputString());
        }
    }

    /**
     * Clears unread and the notification for a saved chat, then registers the phone-state receiver
     * and records that it did so in registered.
     */
    void readBackName() {

        if (chat == null) {
            finish();
        } else {
            if (chat.getMinBet() > 0) {
                saveChat();
                NotificationUtils.cancelChatNotice(chat.getMinBet());
            }
            IntentFilter phoneStateFilter = new IntentFilter();
            phoneStateFilter.addAction("android.intent.action.PHONE_STATE");
            registerReceiver(phoneStateReceiver, phoneStateFilter);
            registered = true;
        }
    }

    // ---------------------------- init ----------------------------------------------------------

    private void setupList() {
        setTitleText((String) null);
        // Pull from start only: pulling down loads older history, anchored at the oldest message,
        // or at null when the list is empty.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                showMessage(adapter.getCount() > 0 ? adapter.getMessage(0) : null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                    int totalItemCount) {
                // While unseen messages are pending, the message at the last visible position is
                // dropped from the pending list.
                if (pendingMessageIds.size() > 0) {
                    int headerCount = ((ListView) listView.getRefreshableView())
                            .getHeaderViewsCount();
                    int position = ((ListView) listView.getRefreshableView())
                            .getLastVisiblePosition() - headerCount;
                    if (position >= 0 && position < adapter.getCount()) {
                        Msg msg = adapter.getMessage(position);
                        if (msg != null) {
                            removePendingId(msg.getId());
                        }
                    }
                }
            }
        });
        adapter = new ChatMessageAdapter(this, chat);
        listView.setAdapter(adapter);
        inputView.init(this, chat);

        // Logged-out users see the history without the input view.
        if (!UserPrefs.isLoggedIn()) {
            inputView.setVisibility(View.GONE);
        }

        ((ListView) listView.getRefreshableView()).setOnCreateContextMenuListener(this);
    }

    /**
     * Loads the page before anchor and passes it to showLoadedMessages, which prepends it.
     */
    void showMessage(Msg anchor) {
        showLoadedMessages(MessageDao.loadChatMessages(this, chat, anchor));
    }

    /**
     * With known games it opens the club game list together with the chat; with none it opens game
     * creation for this chat.
     */
    void openGameList() {
        if (games.size() > 0) {
            ChatHistory history = new ChatHistory(chat, games);
            BaseUserActionBarActivity.start3(this,
                    ClubTableGameListActivity_.intentBuilder(this).withChatSession(history).getIntent(), null);
        } else {
            BaseUserActionBarActivity.start3(this,
                    GameCreateActivity_.intentBuilder(this).withChat(chat).getIntent(), null);
        }

    }

    /**
     * The menu is cleared first so reruns from onNewIntent do not stack items. State 1 gets the
     * club profile icon; state 2 gets dissolve for the owner or quit for others.
     */
    private void updateMenu() {
        actionBar.clearMenu();
        if (chat.getState() == 1) {
            actionBar.addMenuItem(MenuItemView_.create(this).setIcon(R.drawable.club_profile),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openClubProfile();
                        }
                    });
        } else if (chat.getState() == 2) {
            actionBar.addMenuItem(MenuItemView_.create(this)
                    .setTitle(chat.toTable().isOwnerSelf() ? R.string.menu_dissolution
                            : R.string.menu_quit), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showQuitDialog();
                }
            });
        }
    }

    /**
     * Packs the chat into a PlayerProfile: description as real name, table name as remark and
     * owner id as status. ClubNotice later reads the same three fields back.
     */
    final void openClubProfile() {
        PlayerProfile profile = new PlayerProfile();
        profile.setRealName(chat.getDescription());
        profile.setRemark(chat.getTableName());
        profile.setStatus(chat.getOwnerId());
        BaseUserActionBarActivity.start3(this,
                ClubProfileActivity_.intentBuilder(this).withClubItem(profile).getIntent(), null);
    }

    /**
     * The owner is asked to dissolve and others to leave. Ownership is checked again when confirm
     * is pressed.
     */
    final void showQuitDialog() {
        DialogUtils.showTwoButtonDialog(this,
                getString(chat.toTable().isOwnerSelf() ? R.string.alert_quick_game_delete
                        : R.string.alert_quick_game_quit), null, R.string.btn_cancel, null,
                R.string.btn_confrm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chat.toTable().isOwnerSelf()) {
                            deleteChat();
                        } else {
                            quitGame();
                        }
                    }
                }).show();
    }

    /**
     * Posts Score with -1 and third value 1 so other screens can update while this activity
     * ignores its own event.
     */
    final void quitGame() {
        PokerApi.quickQuitTable(this, chat.getPlayerCount(), new Response.Listener() {
            @Override
            public void onResponse(Object data) {
                showToast(R.string.toast_quite_game_sussess);
                EventBus.getDefault().post(new Score(chat.getPlayerCount(), -1, 1));
                finish();
            }
        }, null);
    }

    /**
     * Same flow as quitGame, but the owner deletes the table instead of leaving it.
     */
    final void deleteChat() {
        PokerApi.deleteTable(this, chat.getPlayerCount(), new Response.Listener() {
            @Override
            public void onResponse(Object data) {
                showToast(R.string.toast_delete_sussess);
                EventBus.getDefault().post(new Score(chat.getPlayerCount(), -1, 1));
                finish();
            }
        }, null);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The 1 subtracted skips the header row that the pull-to-refresh list adds, turning list
        // positions into adapter positions.
        int position = ((AdapterView.AdapterContextMenuInfo) menuInfo).position - 1;
        Msg msg = adapter.getMessage(position);
        if (msg != null) {
            // Only status -2 messages get resend (item id 1); delete (item id 2) is offered for
            // any message.
            if (msg.getMsgStatus() == -2) {
                menu.add(0, 1, 1, getResources().getString(R.string.btn_resend));
            }
            menu.add(0, 2, 1, getResources().getString(R.string.menu_delete));
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
                .getMenuInfo();
        if (info == null) {
            return false;
        }
        // Uses the same header offset as onCreateContextMenu so the chosen message matches the one
        // that was pressed.
        int position = info.position - 1;
        Msg msg = adapter.getMessage(position);
        switch (item.getItemId()) {
            case 1:
                confirmResend(msg);
                break;
            case 2:
                deleteMessage(msg);
                break;
        }
        return super.onContextItemSelected(item);
    }

    private void deleteMessage(Msg msg) {
        // The message is removed from the DB even if it is not found in the adapter.
        MessageDao.deleteMessage(this, msg);
        for (Msg m : adapter.messages) {
            if (m.getId() == msg.getId()) {
                ((ListView) listView.getRefreshableView()).setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
                adapter.removeMessage(msg);
                listView.postDelayed(new Runnable() {
                    
                    @Override
                    public void run() {
                        if(listView != null && listView.getRefreshableView() != null){
                            ((ListView) listView.getRefreshableView()).setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                        }
                    }
                }, 1000);
                
                // Leaving the loop right after removing avoids going on iterating a list that was
                // just changed.
                break;
            }
        }
    }

    /**
     * Resends only after the user confirms in a two-button dialog.
     */
    public void confirmResend(final Msg msg) {
        DialogUtils.showTwoButtonResDialog(this, R.string.toast_resend, 0, R.string.btn_cancel,
                null, R.string.btn_confrm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resendMessage(msg);
                    }
                });
    }

    @Override
    public void clearInput() {
        // Only state 0 sends the typing notice, and sendReadReceipt limits how often.
        if (chat.getState() == 0) {
            sendReadReceipt();
        }
    }

    @Override
    public void onResend(int msgId) {
        Msg msg = adapter.findById(msgId);
        if (msg == null || msg.getMsgStatus() != -2) {
            return;
        }
        confirmResend(msg);
    }

    @Override
    public boolean onAudioClick(AudioPlayingIcon icon, int id) {
        markMessageRead(id);
        if (icon.isPlaying()) {
            VoicePlayer.getInstance().stop();
        } else {
            Msg msg = adapter.findById(id);
            if (msg == null || !playAudio(msg.getMsgUrl(), icon)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onGameClick(final TableSummary table) {
        // State 3 is treated locally as ended, as set by markGameEnded, so no request is made.
        if (table.getTableState() == 3) {
            showToast(R.string.game_end_toast);
            return;
        }
        PokerApi.getQuickStatus(this, table.getTableId(), new Response.Listener() {
            @Override
            public void onResponse(Object data) {
                Integer state = (Integer) data;
                // A server state of -1 or 3 means the game is over; any other state opens it.
                if (state == -1 || state == 3) {
                    showToast(R.string.game_end_toast);
                } else {
                    GameUtils.openGame(ChatActivity.this, table.getTableId(),
                            table.getSeatedPlayers() > 0);
                }
            }
        }, null);
    }

    // ------------------------------------------------------------------
    // ---------Event listener --------------------------
    // ------------------------------------------------------------------

    public void onEventMainThread(Score score) {
        // Events with third value 1 are the ones this activity posts itself, so they are skipped.
        if (chat == null || score.getThird() == 1) {
            return;
        }
        // For a state-2 chat whose table matches, 1 opens the game once the status request
        // succeeds, and 3 closes the screen.
        if (chat.getState() == 2 && score.getFirst() == chat.getPlayerCount()) {
            if (score.getSecond() == 1) {
                PokerApi.getQuickStatus(this, chat.getPlayerCount(), new Response.Listener() {
                    @Override
                    public void onResponse(Object data) {
                        GameUtils.openGame(ChatActivity.this, chat.getPlayerCount(), chat.getOwnerId() > 0);
                        finish();
                    }
                }, null);
            } else if (score.getSecond() == 3) {
                finish();
            }
        } else if (chat.getState() == 1 && score.getFourth() == chat.getOwnerId()
                && score.getSecond() == 3) {
            markGameEnded(score.getFirst());
        }
    }

    public void onEventMainThread(SeatChangeEvent event) {
        // Seats change only for the table shown in a state-2 chat, whether a player joined or
        // left.
        if (chat.getState() == 2 && chat.getPlayerCount() == event.getTableId()) {
            ContactItem item = new ContactItem();
            item.setContactId(event.getUserId());
            item.setName(event.getName());
            item.setRemark(event.getRemark());
            if (event.isJoined()) {
                TableSeatsPanel.getInstance().addSeat(item);
            } else {
                TableSeatsPanel.getInstance().removeSeat(item);
            }
        }
    }

    public void onEventMainThread(GameCreateEvent event) {
        // Accepted only for a club chat whose owner id equals the new game's getSeatedPlayers
        // value; the event is then marked read.
        if (event == null || event.getGame() == null
                || chat.getOwnerId() != event.getGame().getSeatedPlayers()
                || chat.getState() != 1) {
            return;
        }
        games.add(event.getGame());
        refreshGameCount();
        event.setRead(true);
    }

    private void markGameEnded(int tableId) {
        // The game card is the message whose local id equals the table id. Its JSON property is
        // rewritten with state 3 so the card shows the end and onGameClick skips the request.
        Msg msg = adapter.findByLocalId(tableId);
        if (msg != null) {
            TableSummary summary = JsonUtils.fromJson(msg.getMsgProperty(), TableSummary.class);
            if (summary != null) {
                summary.setTableState(3);
                msg.setMsgProperty(JsonUtils.toJson(summary));
                adapter.notifyDataSetChanged();
            }
        }
        removeGame(tableId);
    }

    /**
     * Removes the first table with the id and refreshes the counter; the break keeps the loop from
     * running over the changed list.
     */
    private void removeGame(int tableId) {
        for (TableSummary game : games) {
            if (game.getTableId() == tableId) {
                games.remove(game);
                refreshGameCount();
                break;
            }
        }
    }

    public void onEventMainThread(LevelHolder event) {
        if (chat == null) {
            return;
        }
        // A state-2 chat closes when the level value matches its table id.
        if (chat.getState() == 2 && event.getLevel() == chat.getPlayerCount()) {
            finish();
        }
    }

    /**
     * A matching id for a club chat means it was dissolved, so the user is told and the screen
     * closes.
     */
    public void onEventMainThread(IdOnly event) {
        if (chat != null && chat.getState() == 1 && event != null
                && event.getId() == chat.getOwnerId()) {
            showToast(R.string.toast_club_dissolution);
            finish();
        }
    }

    public void onEventMainThread(ClubNotice notice) {
        if (chat.getState() != 1 || notice.getClub().getStatus() != chat.getOwnerId()) {
            return;
        }
        // Count 3 closes the screen. Count 2 is a rename that updates the chat, its stored record
        // and the title; an empty title falls back to the display name.
        if (notice.getCount() == 3) {
            finish();
        } else if (notice.getCount() == 2) {
            chat.setTableName(notice.getClub().getRemark());
            chat.setDescription(notice.getClub().getRealName());
            ChatDao.updateClubChat(this, chat.getOwnerId(), chat.getTableName(),
                    chat.getDescription());
            setTitleText("");
        }
    }

    public void onEventMainThread(ClubHolder clubHolder) {
        // Only messages matching this chat's filter are shown.
        if (chat.matchesFilter(clubHolder.getProfile())) {
            onNewMessage(clubHolder.getProfile());
        }
    }

    /**
     * Only positive ids equal to this club's owner id empty the list of a club chat.
     */
    public void onEventMainThread(IdHolder idHolder) {
        if (idHolder != null && idHolder.getValue() > 0
                && chat.getOwnerId() == idHolder.getValue() && chat.getState() == 1) {
            adapter.clear();
        }
    }

    public void onEventMainThread(ChatMessageHolder holder) {
        // Each holder is taken once. A message from the peer ends the typing notice by restoring
        // the title and cancelling the queued message 1.
        if (!holder.isRead() && chat.matchesFilter(holder.getMessage())) {
            setTitleText((String) null);
            handler.removeMessages(1);
            holder.setRead(true);
            onNewMessage(holder.getMessage());
        }
    }

    /**
     * Dispatches on the key, and every known key marks the params handled, so unknown keys reach
     * other subscribers. A null bundle is skipped after marking.
     */
    public void onEventMainThread(ChatParams params) {
        if (params.isHandled()) {
            return;
        }
        String type = params.getKey();
        Bundle bundle = params.getExtras();
        if (TextUtils.equals(type, "key_msg_status_changed")) {
            params.setHandled(true);
            if (bundle != null) {
                Msg message = (Msg) bundle.getSerializable("extra_msg");
                // Only a saved message of this chat that is in the adapter gets its status and
                // time copied, and then its row is redrawn.
                if (message != null && message.getId() > 0 && chat.matchesFilter(message)) {
                    Msg m = adapter.findById(message.getId());
                    if (m != null) {
                        m.setMsgStatus(message.getMsgStatus());
                        m.setMsgTime(message.getMsgTime());
                        refreshMessageView(m);
                    }
                }
            }
        } else if (TextUtils.equals(type, "key_receive_inputing")) {
            params.setHandled(true);
            if (bundle != null) {
                int uid = bundle.getInt("extra_fromUser", 0);
                // A missing sender defaults to 0, so typing is shown only for the peer id of this
                // chat.
                if (uid == chat.getMaxBet()) {
                    showTypingStatus();
                }
            }
        } else if (TextUtils.equals(type, "key_no_connect")) {
            params.setHandled(true);
            reloadMessages();
        } else if (TextUtils.equals(type, "key_modify_chat")) {
            params.setHandled(true);
            if (bundle != null) {
                updateChat((TableRecord) bundle.getSerializable("extra_chat"));
            }
        } else if (TextUtils.equals(type, "key_msg_read_status")) {
            params.setHandled(true);
            if (bundle != null) {
                // A missing time defaults to 0.
                long readTime = bundle.getLong("extra_msg_time");
                markSentUpTo(readTime);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The input view gets the back press first; the activity handles it only when the input
        // view does not consume it.
        if (inputView != null && inputView.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void showDialog(DialogFragment f) {
        // Showing a fragment that is already added would throw, so a repeat call does nothing.
        if (!f.isAdded()) {
            f.show(getFragmentManager(), "chat_audio_player");
        }
    }

    // ///////////////////////////////////////////////////////////////////
    // ------------------------ chat message(state) operate --------------
    // ///////////////////////////////////////////////////////////////////

    void clearPendingIds() {
        // Called whenever the list reaches the newest message, since nothing is left unseen.
        pendingMessageIds.clear();
    }

    /**
     * Removes the first equal id. Passing the Integer object picks remove(Object) instead of
     * removal by index.
     */
    private void removePendingId(Integer id) {
        if (id == null) {
            return;
        }
        for (Integer i : pendingMessageIds) {
            if (i.equals(id)) {
                pendingMessageIds.remove(i);
                break;
            }
        }
    }

    // ///////////////////////////////////////////////////////////////////
    // ------------------------ callback methods --------------
    // ///////////////////////////////////////////////////////////////////

    // Stops audio playback when a call is ringing
    BroadcastReceiver phoneStateReceiver = new BroadcastReceiver() {

        // Only a ringing phone stops playback; idle and off-hook are only logged.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED, action)) {
                TelephonyManager tm = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                switch (tm.getCallState()) {
                    case TelephonyManager.CALL_STATE_RINGING:
                        LogUtils.debug("[Broadcast]等待接电话=");
                        VoicePlayer.getInstance().stop();
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        LogUtils.debug("[Broadcast]电话挂断=");
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        LogUtils.debug("[Broadcast]通话中=");
                        break;
                }
            }
        }
    };

    /**
     * Takes a plain string, unlike showToast, which is called with resource ids.
     */
    void showToast2(String value) {
        Toast.makeText(this, value, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && inputArea != null) {
            if (isTouchOutside(inputArea, ev)) {
                CallUtils.hideKeyboard(this, inputArea);
                if (inputView != null) {
                    inputView.clearInput();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the touch point with the view's window rectangle. Edges count as outside because
     * the checks are strict, and a null view counts as inside. A 1080x200 area at top 1500 keeps y
     * 1600 inside and makes y 1400 outside.
     */
    private boolean isTouchOutside(View v, MotionEvent event) {
        if (v != null) {
            int[] leftTop = {
                    0, 0
            };
            v.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            LogUtils.debug("left:" + left + ",top:" + top + ",right:" + right + ",bottom:" + bottom);
            LogUtils.debug("x:" + event.getX() + ",Y:" + event.getY());
            if (event.getX() > left && event.getX() < right && event.getY() > top
                    && event.getY() < bottom) { // 点在范围内

                LogUtils.debug("isShouldHideInput  --->点击在范围内");
                return false;
            }
            return true;
        }
        return false;
    }
}
