package com.torlatro.poker.ui.chat;

import android.app.Fragment;
import android.content.Context;

import com.torlatro.poker.model.TableRecord;

/**
 * Builds intents that start ChatActivity_.
 */
public class ChatActivityBuilder
    extends org.a.a.a.a_2<ChatActivityBuilder>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public ChatActivityBuilder(Context context) {
        super(context, ChatActivity_.class);
    }

    public ChatActivityBuilder setChat(TableRecord chat) {
        // Stored under "chat", the key ChatActivity_ reads in updateInfoVisibility.
        return super.a("chat", chat);
    }

    @Override
    public void a(int requestCode) {
        // A support fragment takes priority, then a platform fragment, so the result goes to that
        // fragment. With neither set, super.a starts the activity.
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(b, requestCode);
        } else {
            if (fragment!= null) {
                fragment.startActivityForResult(b, requestCode);
            } else {
                super.a(requestCode);
            }
        }
    }

}
