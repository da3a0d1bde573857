/*
 * Receives ImClient connection callbacks and routes incoming protobuf messages to the chat,
 * system-message, ack and error helpers. onMessage only enqueues into a static concurrent queue.
 * One ImReceiveThread at a time drains the queue and calls dispatchMessage; the volatile running
 * flag and the synchronized startReceiving keep it to one. Reconnects go through onClosed, which
 * starts an ImLoginThread; onOpened also triggers it when the user is logged in and the network is
 * up.
 */
package com.torlatro.poker.api;

import com.torlatro.poker.MyApplication;
import com.torlatro.poker.chat.MessageDao;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.event.Signal;
import com.torlatro.poker.model.Msg;
import com.torlatro.poker.utils.ChatMsgUtils;
import com.torlatro.poker.utils.MessageSendManager;
import com.torlatro.poker.utils.MsgErrorHandler;
import com.torlatro.poker.utils.SystemMsgConverter;
import com.lanmenex.devkit.core.util.DeviceUtils;
import com.lanmenex.devkit.core.util.LogUtils;

import java.util.concurrent.ConcurrentLinkedQueue;

import torlatro.im.listener.ConnectionListener;
import torlatro.im.packet.ImClient;
import torlatro.im.protobuf.PokerMsg;

public class ImMessageHandler implements ConnectionListener {

    /**
     * Static, so every handler instance shares one queue; ImReceiveThread removes from it
     * directly.
     */
    static ConcurrentLinkedQueue<PokerMsg.Msg> messageQueue = new ConcurrentLinkedQueue<PokerMsg.Msg>();
    /**
     * True while a receive thread is draining. It is volatile so the unsynchronized check in
     * onMessage sees the reset made by the receive thread.
     */
    volatile boolean running = false;

    @Override
    public boolean isReady() {
        boolean ready = false;
        try {
            // Any exception from the network check is logged and counts as not ready.
            ready = DeviceUtils.isNetworkAvailable(MyApplication.getInstance().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ready;
    }

    @Override
    public boolean isActive() {
        return UserPrefs.isLoggedIn();
    }

    @Override
    public void onOpened() {
        // Pending outgoing messages are cleared before any login attempt is started.
        MessageSendManager.getInstance().clearAll();
        if (isActive() && isReady()) {
            onClosed();
        }
    }

    @Override
    public void onIdle() {
        de.greenrobot.event.EventBus.getDefault().post(new Signal());
    }

    @Override
    public void onMessage(PokerMsg.Msg message) {
        // A null message is not queued, yet a receiver may still be started; it then drains only
        // earlier items or finds the queue empty.
        if (message != null) {
            messageQueue.add(message);
        }
        if (!running) {
            startReceiving();
        }
    }

    synchronized void startReceiving() {
        // Rechecked under the lock so two concurrent onMessage calls cannot both start a thread.
        if (!running) {
            running = true;
            ImReceiveThread irt = new ImReceiveThread(this);
            irt.start();
        }
    }


    @Override
    public void onClosed() {
        ImLoginThread ilt = new ImLoginThread(this);
        ilt.start();
    }


    @Override
    public void onError(Exception e) {
        // Every error leads to a disconnect; nothing is retried here.
        ImClient.getInstance().disconnect();
    }

    @Override
    public void onLog(String tag, String log) {
        LogUtils.debug("IMPrint", "TAG:" + tag + ">>>>info:" + log);
    }

    void dispatchMessage(PokerMsg.Msg message2) {
        if (message2 == null) {
            LogUtils.info("IMReceive", "message2 is null");
            return;
        } else {
            LogUtils.info("IMReceive", "message2:" + message2.getHeader());
        }
        int header = message2.getHeader();
        // route by header code; other codes (e.g. 5002) are ignored
        switch (header) {
            case 1002:
            case 1004:
            case 1005:
                saveMessage(message2);
                break;
            case 1003:
                SystemMsgConverter.dispatch(message2);
                break;
            case 5000:
                ChatMsgUtils.handleMsgAck(message2.getMsgAck());
                break;
            case 404:
                MsgErrorHandler.handleMsgError(message2.getMsgError());
                break;
            case 5005:
                ChatMsgUtils.notifyInputting(message2.getFrom());
                break;
        }
    }

    private void saveMessage(PokerMsg.Msg message2) {
        // Messages whose packet id is already stored are skipped, so a redelivered packet is not
        // dispatched twice. A conversion that returns null is likewise dropped.
        Msg msg = MessageDao.findByPacketId(MyApplication.getInstance(), message2.getId());
        if (msg == null) {
            if (message2.getChatMsg() != null) {
                msg = ChatMsgUtils.toChatMessage(message2);
                if (msg != null) {
                    ChatMsgUtils.dispatchMessage(msg);
                }
            }
        }
    }
}
