/*
 * Tracks outgoing chat messages by packet id until they are acked, sending each through the IM
 * client by chat type and scheduling a ten-second timeout for every send on one daemon timer. A
 * timeout resends while the resend count is under MAX_RESEND, then marks the message failed in the
 * database and posts the change; removeMessage or clearAll end this, since the timeout then finds
 * nothing waiting.
 */
package com.torlatro.poker.utils;

import android.os.Bundle;

import com.torlatro.poker.MyApplication;
import com.torlatro.poker.chat.MessageDao;
import com.torlatro.poker.model.Msg;
import com.torlatro.poker.ui.chat.params.ChatParams;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import de.greenrobot.event.EventBus;
import torlatro.im.packet.ImClient;

/**
 * Outgoing chat messages waiting for the server's ack, by packet id. A message not acked in time
 * is sent again up to MAX_RESEND times, then marked failed (-2) and the change posted.
 */
public class MessageSendManager {
	private static final long ACK_TIMEOUT = 10000;
	private static final int MAX_RESEND = 2;
	private static MessageSendManager instance;

	private final Map<String, Msg> waiting = new ConcurrentHashMap<>();
	private final Timer timer = new Timer("MessageSendManager", true);

	public static synchronized MessageSendManager getInstance() {
		if (instance == null) {
			instance = new MessageSendManager();
		}
		return instance;
	}

	/** one to one (chat type 0), club (1) or table (2) */
	public void sendMessage(Msg msg) {
		waiting.put(msg.getPacketId(), msg);
		send(msg);
	}

	private void send(final Msg msg) {
		// The packet id must be a decimal number, or parseLong throws before anything is sent or
		// scheduled.
		long id = Long.parseLong(msg.getPacketId());
		switch (msg.getChatType()) {
			case 0:
				ImClient.getInstance().sendChat(ChatMsgUtils.toChatMsg(msg), msg.getMsgTo(), id);
				break;
			case 1:
				ImClient.getInstance().sendGroupChat(ChatMsgUtils.toChatMsg(msg), ChatMsgUtils.toGroupChatInfo(msg), id);
				break;
			case 2:
				ImClient.getInstance().sendGroupUpdate(ChatMsgUtils.toChatMsg(msg), ChatMsgUtils.toGroupChatInfo(msg), id);
				break;
		}
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				onTimeout(msg);
			}
		}, ACK_TIMEOUT);
	}

	private synchronized void onTimeout(Msg msg) {
		// The check is by identity, so a timeout for a message that was removed, or replaced by
		// another object under the same id, does nothing.
		if (waiting.get(msg.getPacketId()) != msg) {
			return;
		}
		// With MAX_RESEND 2, the timeouts at 10 s and 20 s raise the count to 1 and 2, and the one
		// at 30 s fails the message.
		if (msg.getResendTimes() < MAX_RESEND) {
			msg.setResendTimes(msg.getResendTimes() + 1);
			send(msg);
			return;
		}
		waiting.remove(msg.getPacketId());
		msg.setMsgStatus(-2);
		MessageDao.updateStatus(MyApplication.getInstance(), msg.getId(), -2);
		Bundle data = new Bundle();
		data.putSerializable("extra_msg", msg);
		EventBus.getDefault().post(new ChatParams("key_msg_status_changed", data));
	}

	/** the message was acked */
	public synchronized void removeMessage(Msg msg) {
		waiting.remove(msg.getPacketId());
	}

	public void clearAll() {
		waiting.clear();
	}
}
