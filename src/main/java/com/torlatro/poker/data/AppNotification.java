/*
 * Turns a server-pushed event into an Android system notification that opens the screen matching
 * its type. One of the create overloads fills title, text, ticker and type, and takes a club id or
 * chat record from the Bundle according to the type. buildNotification then registers a channel
 * per type and builds the notification with a tap target stacked over its parent screens. It
 * finally adds sound or vibration from UserPrefs. The notification id from computeNotificationId
 * is also the PendingIntent request code, so taps on different notifications keep separate
 * intents.
 */
package com.torlatro.poker.data;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;

import com.torlatro.poker.MyApplication;
import com.torlatro.poker.R;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.model.TableRecord;
import com.torlatro.poker.ui.chat.ChatActivity_;
import com.torlatro.poker.ui.clubs.ClubApplyListActivity_;
import com.torlatro.poker.ui.message.MessageBoxListActivity_;
import com.torlatro.poker.ui.user.friends.FriendRequestListActivity_;

import java.io.Serializable;

public class AppNotification implements Serializable {

	/**
	 * Written only by computeNotificationId, which buildNotification calls, so it stays 0 until a
	 * notification is built.
	 */
	private int notificationId;
	private NotificationType type;
	private String title;
	private String text;
	private String ticker;
	
	/**
	 * Set only for the club-confirm, friends-confirm, game and system types; it feeds getChatId
	 * and the chat screen intent.
	 */
	private TableRecord chat;
	/**
	 * Read only for TYPE_CLUB_APPLY, both in the id and in the intent for the club apply list.
	 */
	private int clubId;
	
	/**
	 * An empty title makes the full create overload fall back to the app name.
	 */
	public static AppNotification create(String text, NotificationType type, Bundle bundle) {
		return create("", text, type, bundle);
	}
	
	public static AppNotification create(String title, String text, NotificationType type, Bundle bundle) {
		return create(title, text, "", type, bundle);
	}
	
	 /**
	  * The bundle is read for every type except TYPE_FRIENDS_APPLY, so only that type may pass a
	  * null bundle. A missing "extra_club_id" gives club id 0.
	  */
	 public static AppNotification create(String title, String text, String ticker, NotificationType type, Bundle bundle) {
		AppNotification notification = new AppNotification();
		if (TextUtils.isEmpty(title)) {
			notification.setDefaultTitle();
		} else {
			notification.setTitle(title);
		}
		notification.setText(text);
		notification.setTicker(ticker);
		notification.setType(type);
		
		if (type == NotificationType.TYPE_CLUB_APPLY) {
			notification.setClubId(bundle.getInt("extra_club_id"));
		} else if (type == NotificationType.TYPE_CLUB_CONFIRM) {
			notification.setChat((TableRecord)bundle.getSerializable("extra_chat"));
		} else if (type == NotificationType.TYPE_FRIENDS_CONFIRM) {
			notification.setChat((TableRecord)bundle.getSerializable("extra_chat"));
		} else if (type == NotificationType.TYPE_GAME) {
			notification.setChat((TableRecord)bundle.getSerializable("extra_chat"));
		} else if (type == NotificationType.TYPE_SYSTEM) {
			notification.setChat((TableRecord)bundle.getSerializable("extra_chat"));
		} 
		
		return notification;
	}
	
	private void setClubId(int clubId) {
		this.clubId = clubId;
	}
	
	/**
	 * Gives 5001 when no chat record was set, otherwise the chat record's getMinBet value, which
	 * becomes the digits after the "4" prefix in the id.
	 */
	public int getChatId() {
		return chat == null ? 5001 : chat.getMinBet();
	}
	
	public void setType(NotificationType type) {
		this.type = type;
	}
	
	public void setChat(TableRecord chat) {
		this.chat = chat;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * Reads the string through MyApplication.getInstance(), so the application instance must
	 * already exist when create runs.
	 */
	public void setDefaultTitle() {
		Context context = MyApplication.getInstance();
		setTitle(context.getString(R.string.app_name));
	}
	
	public void setText(String text) {
		this.text = text;
	}
	
	/**
	 * Example: TYPE_CLUB_APPLY with clubId 12 gives "212" → 212, then "51212" → 51212. A confirm
	 * type with no chat gives "45001" → 45001, then 5145001.
	 */
	public int computeNotificationId() {
		int id = 0;
		
		// the id is a type prefix followed by the related club or chat id
		switch(type) {
		case TYPE_SYSTEM:
			id = Integer.parseInt("15001");
			break;
		case TYPE_CLUB_APPLY:
			id = Integer.parseInt("2"+this.clubId);
			break;
		case TYPE_FRIENDS_APPLY:
			id = Integer.parseInt("35001");
			break;
		case TYPE_CLUB_CONFIRM:
			id = Integer.parseInt("4"+getChatId());
			break;
		case TYPE_FRIENDS_CONFIRM:
			id = Integer.parseInt("4"+getChatId());
			break;
		case TYPE_GAME:
			id = Integer.parseInt("4"+getChatId());
			break;
		}
		
		// Every id gets the "51" prefix. Integer.parseInt throws NumberFormatException when the
		// joined digits pass the int range, for example a long club or chat id.
		notificationId = Integer.parseInt("51"+id);
		
		return notificationId;
	}
	
	public void setTicker(String ticker) {
		this.ticker = ticker;
	}
	
	/**
	 * Call after create so that type, title and text are set. A null type fails at type.value.
	 */
	public Notification buildNotification() {
		
		Context context = MyApplication.getInstance().getApplicationContext();
		
		// From Android 8 a notification shows only on a channel; each type gets its own.
		if (Build.VERSION.SDK_INT >= 26) {
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
					new NotificationChannel(type.value, type.value, NotificationManager.IMPORTANCE_DEFAULT));
		}
		// The channel id matches the channel registered above, so each notification type shares
		// one channel.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, type.value);
		builder.setSmallIcon(R.drawable.ic_notification);
		builder.setColor(context.getResources().getColor(R.color.orange));
		builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
		
		builder.setAutoCancel(true);
		// A null or empty ticker falls back to the localized "new message" string.
		if (TextUtils.isEmpty(this.ticker)) {
			builder.setTicker(context.getString(R.string.new_message));
		} else {
			builder.setTicker(this.ticker);
		}
		builder.setContentTitle(title);
		builder.setContentText(text);
		builder.setWhen(System.currentTimeMillis()+100);//put ahead 100 milliseconds
		
		Intent intent = null;
		
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
		
		// Each type opens its own screen. System messages go to the message box, club applications
		// to that club's apply list, friend requests to the request list, and the three confirm
		// and game types to the chat screen for the stored record.
		if (type == NotificationType.TYPE_SYSTEM)
			intent = MessageBoxListActivity_.builder(context).getIntent();
		else if (type == NotificationType.TYPE_CLUB_APPLY)
			intent = ClubApplyListActivity_.builderFor(context).withClubId(this.clubId).getIntent();
		else if (type == NotificationType.TYPE_CLUB_CONFIRM) {
			intent = ChatActivity_.intentBuilder(context).setChat(this.chat).getIntent();
		} else if (type == NotificationType.TYPE_FRIENDS_APPLY) {
			intent = FriendRequestListActivity_.builder(context).getIntent();
		} else if (type == NotificationType.TYPE_FRIENDS_CONFIRM) {
			intent = ChatActivity_.intentBuilder(context).setChat(this.chat).getIntent();
		} else if (type == NotificationType.TYPE_GAME) {
			intent = ChatActivity_.intentBuilder(context).setChat(this.chat).getIntent();
		}
		
		if (intent != null) {
			stackBuilder.addNextIntentWithParentStack(intent);
		}
		// Using the notification id as the request code keeps one PendingIntent per id.
		// FLAG_UPDATE_CURRENT then replaces its extras when the same id is posted again.
		builder.setContentIntent(stackBuilder.getPendingIntent(computeNotificationId(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		Notification notification = builder.build();
		// The sound and vibration flags are added to the built notification, so user preferences
		// read at build time decide them.
		if (UserPrefs.isSoundsEnabled())
			notification.defaults |= Notification.DEFAULT_SOUND;
		if (UserPrefs.isVibrateEnabled())
			notification.defaults |= Notification.DEFAULT_VIBRATE;

		return notification;
	}
	
	
}
