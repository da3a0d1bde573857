/*
 * Holds the connection listener and hands sending, closing and restarting to ConnectionManager,
 * with frames built by PacketBuilder. init stores the listener, initializes ConnectionManager with
 * the login data and then connects. Until init runs, getListener returns null, and ImLog output
 * and incoming callbacks are dropped.
 */
package torlatro.im.packet;

import torlatro.im.connection.ConnectionManager;
import torlatro.im.listener.ConnectionListener;
import torlatro.im.listener.LoginInfo;
import torlatro.im.protobuf.PokerMsg;

public class ImClient {
	static ImClient instance;
	/**
	 * Static, so a later init replaces the listener that every caller sees.
	 */
	static ConnectionListener listener;

	public static ImClient getInstance() {
		if (instance == null)
			instance = new ImClient();
		return instance;
	}

	/** 登录初始化 */
	public void init(ConnectionListener l, LoginInfo loginInfo) {
		listener = l;
		ConnectionManager.init(loginInfo);
		ConnectionManager.getInstance().connectFrom("IMinit");
	}
	

	/** 发送单聊天消息 */
	public void sendChat(PokerMsg.ChatMsg msg, long to, long id) {
		// PacketBuilder returns null when encryption fails or the frame is too large, and that
		// value is passed straight to send.
		ConnectionManager.getInstance().send(PacketBuilder.buildChatMsg(msg, to, id));
	}

	/** 发送群消息 */
	public void sendGroupChat(PokerMsg.ChatMsg msg, PokerMsg.GroupChatInfo info, long id) {
		ConnectionManager.getInstance().send(PacketBuilder.buildGroupChatMsg(msg, info, id));
	}

	/**群变动通知 */
	public void sendGroupUpdate(PokerMsg.ChatMsg msg, PokerMsg.GroupChatInfo info, long id) {
		ConnectionManager.getInstance().send(PacketBuilder.buildGroupChatUpdate(msg, info, id));
	}
	
	/** 发送接力信息 */
	public void sendRelay(int to, int from) {
		ConnectionManager.getInstance().send(PacketBuilder.buildRelayMsg(to, from));
	}

	/** 断开连接 */
	public void disconnect() {
		ConnectionManager.getInstance().closeSocket();
		if (listener != null)
			listener.onClosed();// 主动关闭时显式调用监听
	}

	/** 重启连接 */
	public void flush() {
		// Restarting goes through ConnectionManager only; unlike disconnect, it does not call the
		// listener itself.
		ConnectionManager.getInstance().restart();
	}

	public long generateId() {
		// Ids have the same format as packet ids: the millisecond clock followed by a random 0 to
		// 999.
		return PacketBuilder.generateId();
	}

	public ConnectionListener getListener() {
		return listener;
	}

}
