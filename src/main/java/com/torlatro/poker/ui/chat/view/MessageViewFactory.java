/*
 * Builds the message view subclass for a message's content type, each inflated by its own create
 * method.
 */
package com.torlatro.poker.ui.chat.view;

import android.content.Context;

import com.torlatro.poker.model.Msg;

public class MessageViewFactory {
	
	public static BaseMessageView create(Context context, Msg msg){
		
		BaseMessageView bmv;
		// 3 gives audio, 1 and 5 text, 11 the simple middle view and 10 the game view; any other
		// type falls back to text.
		switch(msg.getContentType()){
		
		case 3:
			bmv = AudioMessageView.create(context, msg);
			break;
			
		case 1:
		case 5:
			bmv = TextMessageView.create(context, msg);
			break;
		case 11:
			bmv = SimpleMessageView.create(context, msg);
			break;
		case 10:
			bmv = GameMessageView.create(context, msg);
			break;
		default:
			bmv = TextMessageView.create(context, msg);
			break;
		}

		return bmv;
	}

}
