/*
 * Converts between protobuf chat messages and local Msg objects, and handles what follows a
 * received message or an acknowledgement: saving through MessageDao and posting EventBus events
 * for the UI. toChatMessage builds a received Msg, and dispatchMessage stores and announces it.
 * handleMsgAck takes a sent message out of MessageSendManager and repairs its status. toChatMsg
 * and toGroupChatInfo build the outgoing protobuf parts from a Msg.
 */
package com.torlatro.poker.utils;

import android.os.Bundle;

import com.torlatro.poker.MyApplication;
import com.torlatro.poker.chat.ChatDao;
import com.torlatro.poker.chat.MessageDao;
import com.torlatro.poker.event.CountHolder;
import com.torlatro.poker.event.GameCreateEvent;
import com.torlatro.poker.model.Msg;
import com.torlatro.poker.model.TableSummary;
import com.torlatro.poker.ui.chat.params.ChatMessageHolder;
import com.torlatro.poker.ui.chat.params.ChatParams;
import com.lanmenex.devkit.core.util.JsonUtils;

import de.greenrobot.event.EventBus;
import torlatro.im.protobuf.PokerMsg;
import torlatro.im.util.DataUtils;

/**
 * 接收消息时处理产生的一系列事件
 */
public class ChatMsgUtils {

	/**
	 * method desc：将一个Msg结构转换成一个Msg对象
	 */
	public static Msg toChatMessage(PokerMsg.Msg msg) {
		if (msg == null) {
			return null;
		}

		PokerMsg.ChatMsg chatMsg = msg.getChatMsg();
		if (chatMsg == null) {
			return null;
		}
		Msg chatMessage = new Msg();
		// The packet id is the server message id written as a decimal string.
		chatMessage.setPacketId(String.valueOf(msg.getId()));
		chatMessage.setAvatarUrl(chatMsg.getFromNick());
		chatMessage.setDisplayName(chatMsg.getFromAvatar());
		chatMessage.setMsgTo((int) msg.getTo());
		chatMessage.setContentType(chatMsg.getType());
		// Marked as received, with status 0.
		chatMessage.setMsgSendOrReceive(1);
		chatMessage.setMsgStatus(0);
		chatMessage.setMsgUrl(chatMsg.getUrl());
		chatMessage.setMsgContent(chatMsg.getContent());
		chatMessage.setMsgFrom((int) msg.getFrom());

		// The header picks the chat kind. 1002 gives chat type 0, named after the sender; 1005
		// gives chat type 1, keyed by club id; 1004 gives chat type 2, keyed by table id. Any
		// other header leaves the chat type and ids unset.
		if (msg.getHeader() == 1002) {
			// 点对点
			chatMessage.setChatType(0);
			chatMessage.setChatName(msg.getChatMsg().getFromNick());
			chatMessage.setChatAvatar(msg.getChatMsg().getFromAvatar());
		} else if (msg.getHeader() == 1005) {
			// 收到群组消息
			chatMessage.setChatType(1);
			chatMessage.setClubId((int) msg.getGroupChatInfo().getGroupChatId());
			chatMessage.setChatName(msg.getGroupChatInfo().getName());
			chatMessage.setChatAvatar(msg.getGroupChatInfo().getAvatar());
		} else if (msg.getHeader() == 1004) {
			// 收到牌桌消息
			chatMessage
					.setSendStatus(msg.getGroupChatInfo().getIsFromTable() ? 1
							: 0);
			chatMessage.setChatType(2);
			chatMessage.setTableId((int) msg.getGroupChatInfo()
					.getGroupChatId());
			chatMessage.setChatName(msg.getGroupChatInfo().getName());
			chatMessage.setChatAvatar(msg.getGroupChatInfo().getAvatar());
		}
		long now = System.currentTimeMillis();
		// The time is capped at the local clock, so a server time ahead of this device never puts
		// a message in the future. For example, a server time of now + 5000 ms becomes now.
		chatMessage.setMsgTime((now > msg.getTime() ? msg.getTime() : now));

		chatMessage.setMsgProperty(chatMsg.getProperty());

		// 显示语音消息未播放的标志
		if (chatMsg.getType() == 3) {
			chatMessage.setAudioUnRead(1);
		}
		return chatMessage;
	}

	/**
	 * method desc：通知该用户正在输入
	 */
	public static void notifyInputting(long fromUser) {
		// Non-positive user ids are ignored, and the id is narrowed to int for the Bundle.
		if (fromUser > 0) {
			Bundle data = new Bundle();
			data.putInt("extra_fromUser", (int) fromUser);
			EventBus.getDefault().post(
					new ChatParams("key_receive_inputing", data));
		}
	}

	/**
	 * method desc：收到消息之后的一系列处理事件
	 * <p>
	 * 1.保存消息到数据库
	 * </p>
	 * <p>
	 * 2.回调ui通知有新消息
	 * </p>
	 */
	public static void dispatchMessage(Msg message) {
		if (message != null) {
			if (message.getContentType() == 3) {
				// A voice message with sendStatus 1 goes to GameUtils and returns early, so it is
				// neither saved nor announced. Other voice messages start a download before being
				// saved.
				if (message.getSendStatus() == 1) {
					GameUtils.handleTableAudio(message.getMsgUrl(), message.getMsgFrom(),
							message.getAvatarUrl());
					return;
				} else {
					// 语音消息收到之后需要下载语音文件
					AudioDownloadManager.getInstance()
							.downloadAudio(message.getMsgUrl());
				}
			}
			// The message is saved before any event is posted, so subscribers that query the
			// database can find it.
			MessageDao.saveMessage(MyApplication.getInstance(), message);

			// 回调到ui有新消息
			ChatMessageHolder holder = new ChatMessageHolder();
			holder.setMessage(message);
			holder.setUser(ChatDao.getChatById(MyApplication.getInstance(),
					message.getChatId()));
			// In a club chat, content type 10 carries a TableSummary as JSON in its property field
			// and also raises a GameCreateEvent.
			if (message.getChatType() == 1 && message.getContentType() == 10) {
				TableSummary obj = JsonUtils.fromJson(message.getMsgProperty(), TableSummary.class);
				GameCreateEvent e = new GameCreateEvent(obj, 0);
				EventBus.getDefault().post(e);
			}
			EventBus.getDefault().post(holder);
			EventBus.getDefault().post(new CountHolder(0));
		}
	}

	/**
	 * method desc：处理服务端对消息的反馈 如果本地未存放该消息，则忽略，如果本地存放了该消息，则需要从发送队列中移除这条消息
	 */
	public static void handleMsgAck(PokerMsg.MsgAck msgAck) {
		if (msgAck != null) {
			// Acks whose packet id matches no stored message are ignored.
			final Msg message = MessageDao.findByPacketId(MyApplication.getInstance(),
					msgAck.getPreId());
			if (message != null) {
				// A found message leaves the send queue whether or not its status needs repair.
				MessageSendManager.getInstance().removeMessage(message);
				// 对于自己发送失败的消息，状态小于0，此时需要修正其为正常
				if (message.getMsgStatus() < 0) {
					long now = System.currentTimeMillis();
					// The server's time replaces the local send time, again capped at now.
					message.setMsgTime((now > msgAck.getPreTime() ? msgAck
							.getPreTime() : now));
					message.setMsgStatus(0);
					MessageDao.saveMessage(MyApplication.getInstance(), message);
					Bundle data = new Bundle();
					data.putSerializable("extra_msg", message);
					EventBus.getDefault().post(
							new ChatParams(
									"key_msg_status_changed",
									data));
				}
			}
		}
	}

	public static PokerMsg.ChatMsg toChatMsg(Msg message) {
		if (message == null) {
			return null;
		}
		PokerMsg.ChatMsg.Builder builder = PokerMsg.ChatMsg
				.newBuilder();
		builder.setType(message.getContentType());
		builder.setFromNick(message.getAvatarUrl());
		builder.setFromAvatar(message.getDisplayName());
		// Optional fields are set only when non-empty, since protobuf builder setters throw on
		// null.
		if (!DataUtils.isEmpty(message.getMsgContent())) {
			builder.setContent(message.getMsgContent());
		}
		if (!DataUtils.isEmpty(message.getMsgUrl())) {
			builder.setUrl(message.getMsgUrl());
		}
		if (!DataUtils.isEmpty(message.getMsgProperty())) {
			builder.setProperty(message.getMsgProperty());
		}
		PokerMsg.ChatMsg chatmsg = builder.build();
		return chatmsg;
	}

	public static PokerMsg.GroupChatInfo toGroupChatInfo(Msg message) {
		if (message == null) {
			return null;
		}
		PokerMsg.GroupChatInfo.Builder builder = PokerMsg.GroupChatInfo
				.newBuilder();
		// Table chats use the table id and club chats use the club id; other chat types leave the
		// group id unset.
		if (message.getChatType() == 2) {
			builder.setGroupChatId(message.getTableId());
		} else if (message.getChatType() == 1) {
			builder.setGroupChatId(message.getClubId());
		}
		// Null name and avatar become empty strings, because builder setters reject null.
		builder.setName(message.getChatName() == null ? "" : message
				.getChatName());
		builder.setAvatar(message.getChatAvatar() == null ? "" : message
				.getChatAvatar());
		// Mirrors toChatMessage, which reads isFromTable back into sendStatus.
		builder.setIsFromTable(message.getSendStatus() == 1);
		PokerMsg.GroupChatInfo groupchatinfo = builder.build();
		return groupchatinfo;
	}
}
