/*
 * The instance registers itself as a view-change listener during onCreate; every later
 * setContentView then binds the view fields from the layout, wires the game button to openGameList
 * and calls initChat. The overridden methods return at once and their work runs later, on the main
 * thread or a background thread, so a caller sees none of its effects on return. intentBuilder
 * hands back a ChatActivityBuilder, which puts the chat record in the intent that this class
 * reads.
 */
package com.torlatro.poker.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.poker.R;
import com.torlatro.poker.model.Msg;
import com.torlatro.poker.model.TableRecord;
import com.torlatro.poker.ui.chat.audio.AudioPlayingIcon;
import com.torlatro.poker.ui.chat.view.InputView;
import com.torlatro.poker.ui.common.ActionBarView;

import java.util.List;

/**
 * Reads the "chat" extra, binds view fields after each setContentView, and reroutes the overridden
 * methods. Most are posted to the main looper; loadMessages, showMessage and downloadAudio go
 * through BackgroundExecutor.execute.
 */
public final class ChatActivity_
    extends ChatActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Notifier that holds this activity as a listener after onCreate and is told of each new
     * content view by the setContentView overrides.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier injectionHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * Plain delegation; it satisfies HasViews so onViewChanged can look views up through this
     * activity.
     */
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }
    /**
     * Bound to the main looper whatever thread builds the activity, so every posted call below
     * runs on the UI thread, in the order posted.
     */
    private android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());

    public static ChatActivityBuilder intentBuilder(Context context) {
        return new ChatActivityBuilder(context);
    }

    /**
     * Callable from any thread: the reload is queued, not run inline, so it happens after the
     * current main-thread work finishes even when called from the main thread.
     */
    @Override
    public void reloadMessages() {
        mainHandler.post(new Runnable() {


            @Override
            public void run() {
                ChatActivity_.super.reloadMessages();
            }

        }
        );
    }

    @Override
    public void markSentUpTo(final long msgid) {
        mainHandler.post(new Runnable() {


            @Override
            public void run() {
                ChatActivity_.super.markSentUpTo(msgid);
            }

        }
        );
    }

    @Override
    public void refreshMessageView(final Msg msg) {
        mainHandler.post(new Runnable() {


            @Override
            public void run() {
                ChatActivity_.super.refreshMessageView(msg);
            }

        }
        );
    }

    @Override
    public void scrollToLast() {
        mainHandler.post(new Runnable() {


            @Override
            public void run() {
                ChatActivity_.super.scrollToLast();
            }

        }
        );
    }

    @Override
    public void markMessageRead(final int id) {
        mainHandler.post(new Runnable() {


            @Override
            public void run() {
                ChatActivity_.super.markMessageRead(id);
            }

        }
        );
    }

    @Override
    public void showToast2(final String txt) {
        mainHandler.post(new Runnable() {


            @Override
            public void run() {
                ChatActivity_.super.showToast2(txt);
            }

        }
        );
    }

    @Override
    public void playAudioFile(final AudioPlayingIcon view, final String url) {
        mainHandler.post(new Runnable() {


            @Override
            public void run() {
                ChatActivity_.super.playAudioFile(view, url);
            }

        }
        );
    }

    /**
     * The list reference is captured, not copied, so the caller should leave it unchanged until
     * the posted call has run.
     */
    @Override
    public void showLoadedMessages(final List<Msg> chunk) {
        mainHandler.post(new Runnable() {


            @Override
            public void run() {
                ChatActivity_.super.showLoadedMessages(chunk);
            }

        }
        );
    }

    @Override
    public void showMessages(final List<Msg> messages) {
        mainHandler.post(new Runnable() {


            @Override
            public void run() {
                ChatActivity_.super.showMessages(messages);
            }

        }
        );
    }

    @Override
    public void onNewMessage(final Msg msg) {
        mainHandler.post(new Runnable() {


            @Override
            public void run() {
                ChatActivity_.super.onNewMessage(msg);
            }

        }
        );
    }

    @Override
    public void onMessageAppended(final Msg m) {
        mainHandler.post(new Runnable() {


            @Override
            public void run() {
                ChatActivity_.super.onMessageAppended(m);
            }

        }
        );
    }

    /**
     * The load runs off the main thread, so any view updates from it have to go through the
     * main-thread overrides above, such as showLoadedMessages.
     */
    @Override
    public void loadMessages() {
        // Anything super.loadMessages throws is passed to the default uncaught exception handler
        // of the thread running execute(), instead of propagating from execute().
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ChatActivity_.super.loadMessages();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void scrollToNewMessages(final int count) {
        mainHandler.post(new Runnable() {


            @Override
            public void run() {
                ChatActivity_.super.scrollToNewMessages(count);
            }

        }
        );
    }

    /**
     * Runs on a background thread like loadMessages, with the same handling of anything thrown.
     */
    @Override
    public void showMessage(final Msg m) {
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ChatActivity_.super.showMessage(m);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The icon view is held by the task until it runs, and any change to it has to go back through
     * a main-thread call such as playAudioFile.
     */
    @Override
    public void downloadAudio(final String url, final AudioPlayingIcon v) {
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ChatActivity_.super.downloadAudio(url, v);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Posted like the others, so it takes effect only after any calls posted before it.
     */
    @Override
    public void updateChat(final TableRecord chatInfo) {
        mainHandler.post(new Runnable() {


            @Override
            public void run() {
                ChatActivity_.super.updateChat(chatInfo);
            }

        }
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes injectionHelper the current notifier, so the registration inside initInjections
        // lands on it rather than on whatever notifier was active.
        org.androidannotations.api.view.OnViewChangedNotifier previousViewInjectionHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // Extras are read and readBackName runs before super.onCreate, so chat is already set when
        // ChatActivity.onCreate runs.
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so registrations by other objects are not added to this
        // activity's helper.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewInjectionHelper);
        // Inflates the chat layout after super.onCreate; the notification this triggers is what
        // runs onViewChanged and so initChat.
        setContentView(R.layout.activity_chat);
    }

    /**
     * Registration comes first so the later setContentView reaches this activity; the chat extra
     * and readBackName follow.
     */
    private void initInjections(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        updateInfoVisibility();
        readBackName();
    }

    /**
     * Reads the serialized record under key "chat"; with no extras or no such key, chat keeps its
     * current value, so after setIntent the old chat stays. A value of another type makes the cast
     * throw ClassCastException.
     */
    private void updateInfoVisibility() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("chat")) {
                this.chat = ((TableRecord) extras_.getSerializable("chat"));
            }
        }
    }

    /**
     * Each lookup yields null when the layout lacks that id; a missing game button just gets no
     * click handler, and initChat runs in every case.
     */
    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        this.gameCountView = ((TextView) hasViews.findViewById(R.id.gameBtn));
        this.infoStub = ((ViewStub) hasViews.findViewById(R.id.tableViewStub));
        this.inputArea = hasViews.findViewById(R.id.bottomAction);
        this.listView = ((PullToRefreshListView) hasViews.findViewById(R.id.msgList));
        this.contentView = hasViews.findViewById(R.id.rootView);
        this.actionBar = ((ActionBarView) hasViews.findViewById(R.id.actionBar));
        this.inputView = ((InputView) hasViews.findViewById(R.id.input_panel_view));
        if (gameCountView!= null) {
            gameCountView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    openGameList();
                }

            }
            );
        }
        // Runs on every setContentView call, so a second content view means a second initChat with
        // the new views.
        initChat();
    }

    /**
     * Before API level 5 the platform did not route BACK to onBackPressed, so the first,
     * non-repeated BACK press calls it here; super.onKeyDown still runs afterwards, and on later
     * levels this only delegates.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5) &&
            (keyCode == KeyEvent.KEYCODE_BACK) &&
            (event.getRepeatCount() == 0))
        {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each setContentView variant notifies after the view is set, so lookups in onViewChanged see
     * the new hierarchy.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * Keeps chat in step with an intent swapped in later; readBackName is not rerun, so the back
     * label keeps its first value.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        updateInfoVisibility();
    }

}
