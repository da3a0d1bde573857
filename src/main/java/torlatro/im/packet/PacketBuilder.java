/*
 * Builds outgoing frames. Each method fills a PokerMsg.Msg with an id, a header code and a
 * payload. toPacket then serializes the message, encrypts it with ThreeDesCipher and puts a
 * two-byte length in front. Any builder can return null when encryption fails or the encrypted
 * body is larger than 65535 bytes. Chat builders keep a positive id given by the caller, so a
 * resent message keeps its id.
 */
package torlatro.im.packet;

import torlatro.im.listener.LoginInfo;
import torlatro.im.log.ImLog;
import torlatro.im.crypto.ThreeDesCipher;
import torlatro.im.protobuf.PokerMsg;
import torlatro.im.util.DataUtils;

/**数据包生成
 */
public class PacketBuilder {

	/** 序列ID */
	public static long generateId() {
		// The random part is appended as decimal text of one to three digits, so its width varies.
		// For example, clock 1234 with 7 gives 12347, and with 567 gives 1234567. Thirteen clock
		// digits plus three stay well within the range of a long.
		int random = (int) (Math.random() * 1000.0);
		return Long.parseLong("" + System.currentTimeMillis() + random);
	}
	
	/** 序列ID, 整数 */
	public static long randomSmallId() {
		// Only 0 to 999, so heartbeat ids repeat often.
		int random = (int) (Math.random() * 1000.0);
		return random;
	}


	/** 心跳包 */
	public static byte[] buildHeartbeat() {
		PokerMsg.Msg.Builder builder = PokerMsg.Msg.newBuilder();
		builder.setId(randomSmallId());// ID
		builder.setHeader(2001);//heart beat
		return toPacket(builder.build());
	}
	
	/** 接力信息 */
	public static byte[] buildRelayMsg(int from ,int to) {
		PokerMsg.Msg.Builder builder = PokerMsg.Msg.newBuilder();
		builder.setId(generateId());// ID
		builder.setHeader(5005);
		builder.setFrom(from);
		builder.setTo(to);
		return toPacket(builder.build());
	}
	/** ACK包 */
	public static byte[] buildAckMsg(long preId) {
		PokerMsg.MsgAck.Builder ackBuilder = PokerMsg.MsgAck.newBuilder();
		ackBuilder.setFromType(2);//from device
		// preId carries the id of the message being acknowledged, which PacketProcessor.sendAck
		// passes in.
		ackBuilder.setPreId(preId);
		PokerMsg.MsgAck ack = ackBuilder.build();
		PokerMsg.Msg.Builder builder = PokerMsg.Msg.newBuilder();
		builder.setId(generateId());// ID
		builder.setHeader(5000);
		builder.setMsgAck(ack);
		return toPacket(builder.build());
	}
	
	/** 登录包 */
	public static byte[] buildLoginRequest(LoginInfo info) {
		// A null LoginInfo gives a null packet instead of an exception.
		if (info == null)
			return null;
		
		PokerMsg.LoginRequest.Builder loginBuilder = PokerMsg.LoginRequest.newBuilder();
		loginBuilder.setPlatform(info.getPlatform());// 平台
		// A missing app version or identifier is sent as an empty string and a missing token as
		// the text "no token". A missing device info leaves that field unset.
		if (!DataUtils.isEmpty(info.getAppVersion())) {
			loginBuilder.setAppversion(info.getAppVersion());// 客户端版本
		}else{
			loginBuilder.setAppversion("");
		}
		if (!DataUtils.isEmpty(info.getDeviceInfo())) {
			loginBuilder.setDeviceInfo(info.getDeviceInfo());// 设备型号
		}
		loginBuilder.setUserId(info.getUserId());// 用户ID
		if (!DataUtils.isEmpty(info.getToken())) {
			loginBuilder.setToken(info.getToken());//token
		}else{
			loginBuilder.setToken("no token");
		}
		if(!DataUtils.isEmpty(info.getIdentifier())){
			loginBuilder.setIdentifier(info.getIdentifier());//unique identifier
		}else{
			loginBuilder.setIdentifier("");
		}
		PokerMsg.LoginRequest loginRequest = loginBuilder.build();

		PokerMsg.Msg.Builder builder = PokerMsg.Msg.newBuilder();
		builder.setId(generateId());// ID
		builder.setHeader(1001);// 请求包
		builder.setLoginRequest(loginRequest); // 登录包

		return toPacket(builder.build());
	}

	/** 聊天消息 */
	public static byte[] buildChatMsg(PokerMsg.ChatMsg msg , long to, long id) {
		PokerMsg.Msg.Builder builder = PokerMsg.Msg.newBuilder();
		// An id of zero or less means the caller has none, so a new one is generated.
		if (id>0) {
			builder.setId(id);
		}else{
			builder.setId(generateId());
		}
		builder.setHeader(1002);// 消息类型
		builder.setTo(to);//目标ID
		builder.setTime(System.currentTimeMillis());//发送时间
		builder.setChatMsg(msg);//聊天消息
		return toPacket(builder.build());
	}
	
	/** 发送群消息 */
	public static byte[] buildGroupChatMsg(PokerMsg.ChatMsg msg, PokerMsg.GroupChatInfo info,long id) {
		PokerMsg.Msg.Builder builder = PokerMsg.Msg.newBuilder();
		if (id>0) {
			builder.setId(id);
		}else{
			builder.setId(generateId());
		}
		builder.setHeader(1005);// 群聊消息
		// A group message carries GroupChatInfo instead of a To target.
		builder.setGroupChatInfo(info);//聊天信息
		builder.setTime(System.currentTimeMillis());//发送时间
		builder.setChatMsg(msg);//聊天消息
		return toPacket(builder.build());
	}

	/** 群变更通知 */
	public static byte[] buildGroupChatUpdate(PokerMsg.ChatMsg msg, PokerMsg.GroupChatInfo info,long id) {
		PokerMsg.Msg.Builder builder = PokerMsg.Msg.newBuilder();
		if (id>0) {
			builder.setId(id);
		}else{
			builder.setId(generateId());
		}
		// Built the same way as buildGroupChatMsg; only the header code differs.
		builder.setHeader(1004);// 群通知
		builder.setGroupChatInfo(info);//聊天信息
		builder.setTime(System.currentTimeMillis());//发送时间
		builder.setChatMsg(msg);//聊天消息
		return toPacket(builder.build());
	}

	/** 加密消息并添加2字节长度头 */
	private static byte[] toPacket(PokerMsg.Msg msg) {
		if (msg == null)
			return null;

		// Every outgoing message is logged as text through the listener before encryption.
		ImLog.log("createPacket", msg.toString());

		byte[] body = msg.toByteArray();
		try {
			// encrypt reports failure by returning null, so the null check below is what drops a
			// failed packet.
			body = new ThreeDesCipher().encrypt(body);
		} catch (Exception e) {
		}
		if (body == null)
			return null;
		int bodyLen = body.length;
		// The length must fit in two unsigned bytes, so 65535 is the largest body accepted.
		if (bodyLen > 65535) { // Max Packet Length Supported : 65535
			return null;
		}
		// The cast keeps the low 16 bits, so lengths above 32767 travel as their bit pattern, e.g.
		// 40000 becomes -25536.
		byte[] len = DataUtils.shortToBytes((short) bodyLen);

		// Frame layout: two length bytes, then the encrypted body. A 24-byte body gives a 26-byte
		// frame.
		byte[] output = new byte[bodyLen + 2];
		System.arraycopy(len, 0, output, 0, len.length);
		System.arraycopy(body, 0, output, len.length, body.length);
		return output;
	}
	
	public static byte[] buildStatusRequest() {
		// Carries only an id and a header, with no payload.
		PokerMsg.Msg.Builder builder = PokerMsg.Msg.newBuilder();
		builder.setId(generateId());// ID
		builder.setHeader(1020);
		return toPacket(builder.build());
	}
	
	
	
}
