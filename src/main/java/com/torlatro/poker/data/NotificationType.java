/*
 * Lists the notification kinds. Each value string serves as both the channel id and the channel
 * name in AppNotification.buildNotification.
 */
package com.torlatro.poker.data;

public enum NotificationType{

	TYPE_FRIENDS_APPLY("friends_apply"),
	TYPE_FRIENDS_CONFIRM("friends_confirm"),
	TYPE_GAME("game"),
	TYPE_SYSTEM("system"),
	TYPE_CLUB_APPLY("club_apply"),
	TYPE_CLUB_CONFIRM("club_confirm");
	
	String value;
	
	private NotificationType(String value) {
		this.value = value;
	}
}
