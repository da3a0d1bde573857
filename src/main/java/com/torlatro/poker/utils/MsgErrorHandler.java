package com.torlatro.poker.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.torlatro.poker.MyApplication;
import com.torlatro.poker.chat.MessageDao;
import com.torlatro.poker.model.Msg;
import com.torlatro.poker.ui.chat.params.ChatParams;

import de.greenrobot.event.EventBus;
import torlatro.im.protobuf.PokerMsg;

/**
 * The server refused a message (header 404): the message it names by pre_id fails, and info is
 * shown to the user when expose is set.
 */
public class MsgErrorHandler {

	public static void handleMsgError(final PokerMsg.MsgError error) {
		Msg msg = MessageDao.findByPacketId(MyApplication.getInstance(), error.getPreId());
		if (msg != null) {
			MessageSendManager.getInstance().removeMessage(msg);
			msg.setMsgStatus(-2);
			MessageDao.updateStatus(MyApplication.getInstance(), msg.getId(), -2);
			Bundle data = new Bundle();
			data.putSerializable("extra_msg", msg);
			EventBus.getDefault().post(new ChatParams("key_msg_status_changed", data));
		}
		if (error.getExpose() != 0) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(MyApplication.getInstance(), error.getInfo(), Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
