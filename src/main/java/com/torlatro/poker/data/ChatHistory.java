/*
 * Pairs a chat record with its list of message summaries. The constructor stores both references
 * as given.
 */
package com.torlatro.poker.data;

import com.torlatro.poker.model.TableRecord;
import com.torlatro.poker.model.TableSummary;

import java.io.Serializable;
import java.util.List;

public class ChatHistory implements Serializable{

	TableRecord chat;
	List<TableSummary> messages;
	
	public ChatHistory(TableRecord chat, List<TableSummary> messages) {
		super();
		this.chat = chat;
		this.messages = messages;
	}

	public TableRecord getChat() {
		return chat;
	}

	public List<TableSummary> getMessages() {
		return messages;
	}
	
	
}
