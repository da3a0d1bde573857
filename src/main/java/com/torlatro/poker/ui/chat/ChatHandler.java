package com.torlatro.poker.ui.chat;

import android.os.Message;

import com.lanmenex.devkit.core.util.WeakHandler;

/**
 * Message code 1 resets the title (ends the typing notice). Any other code is ignored.
 */
final class ChatHandler
    extends WeakHandler<ChatActivity>
{


    public ChatHandler(ChatActivity activity) {
        super(activity);
    }

    @Override
    protected void handleMessage(final ChatActivity activity, Message msg) {
        switch (msg.what) {
            case 1:
                activity.setTitleText((String) null);
                break;
        }
    }

}
