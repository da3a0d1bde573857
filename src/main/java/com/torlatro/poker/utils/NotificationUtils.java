/*
 * Cancels or posts system notifications. Each cancel method builds an id by string concatenation,
 * and cancelNotificationById prepends "51" again before cancelling, so both parseInt steps can
 * overflow int and are caught. showNotification posts a notice under a caller-given id and does
 * nothing when the notice or its built Notification is null.
 */
package com.torlatro.poker.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.torlatro.poker.MyApplication;
import com.torlatro.poker.data.AppNotification;

public class NotificationUtils {

	/**
	 * 取消对应warggroup的新消息提示
	 * 
	 * @param groupId
	 */
	public static void cancelGroupNotice(int groupId) {
		try {
			// The id is built by string concatenation: group 7 gives "27", which becomes 5127
			// after the prefix below. A negative or very large group id makes parseInt throw, and
			// the cancel is skipped.
			cancelNotificationById(Integer.parseInt("2" + groupId));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 取消新消息通知
	 */
	public static void cancelMessageNotice() {
		try {
			// After the prefix is added, this cancels id 5115001.
			cancelNotificationById(Integer.parseInt("15001"));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 取消好友请求通知
	 */
	public static void cancelFriendNotice() {
		try {
			// After the prefix is added, this cancels id 5135001.
			cancelNotificationById(Integer.parseInt("35001"));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	public static void cancelChatNotice(int chatId) {
		try {
			// Chat 9 gives "49", which is cancelled as 5149. A chat id large enough to overflow
			// either concatenation cancels nothing.
			cancelNotificationById(Integer.parseInt("4" + chatId));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	private static void cancelNotificationById(int notificationId) {
		try {
			NotificationManager manager = (NotificationManager) MyApplication
					.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
			// Any exception here is swallowed, including NumberFormatException when the prefixed
			// id exceeds int range, so callers get no sign of failure.
			manager.cancel(Integer.parseInt("51" + notificationId));
		} catch (Exception e) {
		}
	}

	public static void showNotification(Context context, AppNotification notice, int id) {
		if(notice == null){
			return;
		}
		Notification notification = notice.buildNotification();
		if(notification == null){
			return;
		}
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notifying with an id already in use replaces that notification.
		nm.notify(id, notification);

	}



}
