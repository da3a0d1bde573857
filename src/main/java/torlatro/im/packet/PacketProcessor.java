/*
 * Handles incoming frames. processRaw decrypts a body with ThreeDesCipher, parses it as
 * PokerMsg.Msg and passes it to process. process sends an acknowledgement when one is asked for,
 * answers header 2000 with onIdle and a heartbeat, then hands the message to the listener's
 * onMessage. Null input, failed decryption and parse errors are logged, and the packet is dropped.
 */
package torlatro.im.packet;

import com.google.protobuf.InvalidProtocolBufferException;

import torlatro.im.connection.ConnectionManager;
import torlatro.im.listener.ConnectionListener;
import torlatro.im.log.ImLog;
import torlatro.im.crypto.ThreeDesCipher;
import torlatro.im.protobuf.PokerMsg;

/** 数据包处理器
 */
public class PacketProcessor {

	/** 数据包处理 */
	public static void process(PokerMsg.Msg msg) {
		if (msg == null)
			return;

		int header = msg.getHeader();
		ImLog.log("ProcessPacketManager", "Msg:" + msg.toString());

		// The acknowledgement goes out before the listener sees the message, so it is sent even if
		// onMessage throws.
		if (msg.getNeedAck() == 1) {// send ack response
			sendAck(msg);
		}

		ConnectionListener l = ImClient.getInstance().getListener();
		// There is no return here, so this header also reaches onMessage after the heartbeat
		// reply.
		if (header==2000) {
			if (l != null) {
				l.onIdle();
			}
			/** 回应心跳包 */
			ConnectionManager.getInstance().send(PacketBuilder.buildHeartbeat());
		}

		if (l != null) {
			l.onMessage(msg);
		}

	}

	/** 数据包预处理,尝试3DES解密 */
	public static void processRaw(byte[] packetBytes) {
		if (packetBytes == null) {
			ImLog.log("ProcessPacketManager", "packet before decrypt is null");
			return;
		}
		// decrypt returns null on failure instead of throwing, so bytes that cannot be decrypted
		// stop at the null check, not at parsing.
		byte[] decrypted = packetBytes;
		try {
			decrypted = new ThreeDesCipher().decrypt(packetBytes);
		} catch (Exception e1) {
		}
		if (decrypted == null) {
			ImLog.log("ProcessPacketManager", "packet after decrypt is null");
			return;
		}
		try {
			PokerMsg.Msg msg = PokerMsg.Msg.parseFrom(decrypted);
			process(msg);
		} catch (InvalidProtocolBufferException e) {
			ImLog.log("ProcessPacketManager", "packet parse failed: " + e.getMessage());
		}
	}

	/** 消息确认 */
	private static void sendAck(PokerMsg.Msg msg) {
		// The acknowledgement carries the incoming message's id as preId.
		ConnectionManager.getInstance().send(PacketBuilder.buildAckMsg(msg.getId()));
	}

}
