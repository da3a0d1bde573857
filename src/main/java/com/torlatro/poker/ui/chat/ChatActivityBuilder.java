package com.torlatro.poker.ui.chat;

import android.app.Fragment;
import android.content.Context;

import com.torlatro.poker.model.TableRecord;

/**
 * Builds intents that start ChatActivity_.
 */
public class ChatActivityBuilder
    extends org.rallalin.intent.ActivityIntent<ChatActivityBuilder>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public ChatActivityBuilder(Context context) {
        super(context, ChatActivity_.class);
    }

    public ChatActivityBuilder setChat(TableRecord chat) {
        // Stored under "chat", the key ChatActivity_ reads in updateInfoVisibility.
        return super.putExtra("chat", chat);
    }

    @Override
    public void startForResult(int requestCode) {
        // A support fragment takes priority, then a platform fragment, so the result goes to that
        // fragment. With neither set, super.startForResult starts the activity.
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }
    }

}
