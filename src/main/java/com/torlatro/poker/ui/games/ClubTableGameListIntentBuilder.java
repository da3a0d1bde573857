package com.torlatro.poker.ui.games;

import android.app.Fragment;
import android.content.Context;

import com.torlatro.poker.data.ChatHistory;

import org.rallalin.intent.a_2;

public class ClubTableGameListIntentBuilder
        extends a_2<ClubTableGameListIntentBuilder>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public ClubTableGameListIntentBuilder(Context context) {
        super(context, ClubTableGameListActivity_.class);
    }

    /**
     * Stored under the key "chatSession". The started activity must read that same key.
     */
    public ClubTableGameListIntentBuilder withChatSession(ChatHistory value) {
        return super.a("chatSession", value);
    }

    @Override
    public void a(int code) {
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(b, code);
        } else {
            if (fragment!= null) {
                fragment.startActivityForResult(b, code);
            } else {
                super.a(code);
            }
        }
    }

}
