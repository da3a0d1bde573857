package com.torlatro.poker.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;

import com.android.volley.Response;
import com.torlatro.poker.MyApplication;
import com.torlatro.poker.R;
import com.torlatro.poker.api.AudioApi;
import com.torlatro.poker.api.UserRequests;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.data.ClubBundle;
import com.torlatro.poker.data.FriendLists;
import com.torlatro.poker.model.Msg;
import com.torlatro.poker.socket.GameSocket;
import com.torlatro.poker.ui.stat.GameEndStatActivity_;
import com.torlatro.poker.ui.store.ChipStoreActivity_;
import com.lanmenex.devkit.core.util.LogUtils;
import com.lanmenex.devkit.volley.VolleyHelper;

import org.cocos2dx.cpp.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import torlatro.im.packet.ImClient;

/**
 * The Java side of the table game (the cocos2d-x engine behind JNIHelper): opens the game screen
 * for a table, runs the engine's calls on its own thread, drives the table socket and the table's
 * voice messages. GameLocalHelper forwards the engine's calls here.
 */
public class GameUtils {

    /** The game screen wants the table socket (set by socketConnect, cleared by socketDisconnect). */
    public static boolean socketEnabled;
    /** The table was left: no (re)connect until the next game opens. */
    public static boolean socketBlocked;

    /** The engine's thread: every JNIHelper call runs here, one after another. */
    private static final ExecutorService engineThread = Executors.newSingleThreadExecutor();
    private static final ExecutorService worker = Executors.newCachedThreadPool();
    /** The last voice file heard from each player (file id = the sender's user id). */
    private static final Map<Integer, String> voiceHistory = new ConcurrentHashMap<Integer, String>();

    private static boolean clubTable;
    private static boolean voiceOn = true;
    private static MediaRecorder recorder;
    private static File recordFile;

    private static Context appContext() {
        return MyApplication.getInstance();
    }

    /** Stores the table and opens the game screen for it. */
    public static void openGame(Activity activity, int tableId, boolean isClubTable) {
        UserPrefs.setCurrentTableId(tableId);
        clubTable = isClubTable;
        socketBlocked = false;
        activity.startActivity(new Intent(activity, AppActivity.class));
    }

    public static void post(Runnable runnable) {
        engineThread.execute(runnable);
    }

    public static void execute(Runnable runnable) {
        worker.execute(runnable);
    }

    public static int getLoginUserId() {
        return UserPrefs.getUserId();
    }

    public static String getLoginNickName() {
        return UserPrefs.getCurrentUser().getName();
    }

    public static void socketConnect() {
        socketEnabled = true;
        execute(new Runnable() {
            @Override
            public void run() {
                GameSocket.getInstance().startWork();
            }
        });
    }

    public static void socketDisconnect() {
        socketEnabled = false;
        GameSocket.getInstance().disconnect();
    }

    public static void socketSendMsg(byte[] message) {
        GameSocket.getInstance().sendPacket(message);
    }

    /** The engine's language code of this build (integer lang_type beside client_lang). */
    public static int getLangType() {
        return appContext().getResources().getInteger(R.integer.lang_type);
    }

    public static void recordStart() {
        recordCancel();
        recordFile = new File(CachePathHelper.getAudioDir(appContext()), System.currentTimeMillis() + ".amr");
        recordFile.getParentFile().mkdirs();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(recordFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            LogUtils.error(e.getMessage(), e);
            recordCancel();
        }
    }

    /** Ends the recording and sends it to the table as a voice message of the given seconds. */
    public static void recordStop(final int seconds) {
        final File file = recordFile;
        if (!stopRecorder() || file == null) {
            return;
        }
        recordFile = null;
        AudioApi.upload(appContext(), file.getAbsolutePath(), new Response.Listener<String>() {
            @Override
            public void onResponse(String url) {
                FileCopier.copyFile(file, new File(CachePathHelper.getAudioPath(appContext(), url)));
                MessageSendManager.getInstance().sendMessage(tableVoiceMessage(url, seconds));
            }
        }, new ErrorHandler(appContext()));
    }

    public static void recordCancel() {
        stopRecorder();
        if (recordFile != null) {
            recordFile.delete();
            recordFile = null;
        }
    }

    private static boolean stopRecorder() {
        if (recorder == null) {
            return false;
        }
        boolean recorded = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            recorded = false;
        }
        recorder.release();
        recorder = null;
        return recorded;
    }

    /** A voice message from the table (send status 1) to the current table's chat. */
    private static Msg tableVoiceMessage(String url, int seconds) {
        Msg msg = new Msg();
        msg.setPacketId(String.valueOf(ImClient.getInstance().generateId()));
        msg.setChatType(2);
        msg.setTableId((int) getTableId());
        msg.setSendStatus(1);
        msg.setContentType(3);
        msg.setMsgUrl(url);
        msg.setMsgContent(appContext().getString(R.string.audio_content_info));
        try {
            msg.setMsgProperty(new JSONObject().put("duration", String.valueOf(seconds)).toString());
        } catch (JSONException e) {
            LogUtils.error(e.getMessage(), e);
        }
        msg.setMsgStatus(-1);
        msg.setMsgSendOrReceive(2);
        msg.setMsgTime(System.currentTimeMillis());
        msg.setMsgFrom(UserPrefs.getUserId());
        msg.setAvatarUrl(UserPrefs.getCurrentUser().getName());
        msg.setDisplayName(UserPrefs.getCurrentUser().getRemark());
        return msg;
    }

    public static boolean hasHistoryAudio(int fileId) {
        String path = voiceHistory.get(fileId);
        return path != null && new File(path).exists();
    }

    public static void audioReplay(int fileId) {
        if (hasHistoryAudio(fileId)) {
            playVoice(fileId, voiceHistory.get(fileId));
        }
    }

    public static void openVoice(boolean status) {
        voiceOn = status;
    }

    public static boolean isVoiceOn() {
        return voiceOn;
    }

    public static void cocosResourceLoadSuccess() {
        LogUtils.debug("GameUtils", "engine resources loaded, table " + getTableId());
    }

    /** Leaves the table: the socket closes and stays closed until the next game opens. */
    public static void quitTable() {
        socketBlocked = true;
        socketDisconnect();
    }

    /** The game is over: leaves the table and shows its end-of-game statistics. */
    public static void gameEnd(int status) {
        LogUtils.debug("GameUtils", "game end, status " + status);
        int tableId = (int) getTableId();
        quitTable();
        Intent intent = GameEndStatActivity_.intentFor(appContext()).withTableId(tableId).getIntent();
        appContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static Object getFeeLevel() {
        return UserPrefs.getFeeLevels();
    }

    /** Fetches the avatar into the image cache, then hands the engine its local path. */
    public static void getHeadImg(final int userId, String avatarPic) {
        final String url = ImageUtils.resolveUrl(avatarPic);
        AudioDownloadManager.getInstance().downloadAudioToCache(url, new DownloadCallback() {
            @Override
            public void onResult(boolean success, String msg) {
                final String path = success ? CachePathHelper.getAttachmentPath(appContext(), url) : "";
                post(new Runnable() {
                    @Override
                    public void run() {
                        JNIHelper.onHeadImage(userId, path);
                    }
                });
            }
        });
    }

    /**
     * Adds the player; one who verifies friend requests is sent a request instead, as the other
     * profile screen does. The engine hears an add either way.
     */
    public static void addFriend(final int userId) {
        final Response.Listener<Void> added = new Response.Listener<Void>() {
            @Override
            public void onResponse(Void response) {
                answerFriend(userId, true);
            }
        };
        VolleyHelper.getInstance(appContext()).execute(UserRequests.getOtherUserInfo(userId, new Response.Listener<ClubBundle>() {
            @Override
            public void onResponse(ClubBundle bundle) {
                VolleyHelper.getInstance(appContext()).execute(bundle.getClub() != null && bundle.getClub().isPinned()
                        ? UserRequests.addFriendApply(userId, appContext().getString(R.string.request_add_friend_remark,
                                UserPrefs.getCurrentUser().getName()), added, new ErrorHandler(appContext()))
                        : UserRequests.addFriend(userId, added, new ErrorHandler(appContext())));
            }
        }, new ErrorHandler(appContext())));
    }

    public static void isFriend(final int userId) {
        VolleyHelper.getInstance(appContext()).execute(UserRequests.getOtherUserInfo(userId, new Response.Listener<ClubBundle>() {
            @Override
            public void onResponse(ClubBundle bundle) {
                answerFriend(userId, bundle.getClub() != null && bundle.getClub().isMuted());
            }
        }, new ErrorHandler(appContext())));
    }

    private static void answerFriend(final int userId, final boolean friend) {
        post(new Runnable() {
            @Override
            public void run() {
                JNIHelper.isFriendCallBack(userId, friend);
            }
        });
    }

    public static void buyChips() {
        Intent intent = ChipStoreActivity_.fromContext(appContext()).withSession(new FriendLists()).getIntent();
        appContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static long getTableId() {
        return UserPrefs.getCurrentTableId();
    }

    public static boolean isClubTable() {
        return clubTable;
    }

    /** A voice message heard at the table: fetched, kept as the sender's last voice, then played. */
    public static void handleTableAudio(String url, final int fromUser, String nick) {
        if (!voiceOn) {
            return;
        }
        final String fullUrl = ImageUtils.resolveUrl(url);
        AudioDownloadManager.getInstance().downloadAudioToDisk(fullUrl, new DownloadCallback() {
            @Override
            public void onResult(boolean success, String msg) {
                if (success) {
                    String path = CachePathHelper.getAudioPath(appContext(), fullUrl);
                    voiceHistory.put(fromUser, path);
                    playVoice(fromUser, path);
                }
            }
        });
    }

    /** Queued behind other voices; the engine hears when it starts and ends. */
    private static void playVoice(final long fileId, final String path) {
        MessageQueue.getInstance().enqueue(new QueueItem(path) {
            @Override
            public void onStart() {
                super.onStart();
                post(new Runnable() {
                    @Override
                    public void run() {
                        JNIHelper.audioPlayStart(fileId, path);
                    }
                });
            }

            @Override
            public void onStop() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        JNIHelper.audioPlayEnd(fileId);
                    }
                });
            }
        });
    }
}
