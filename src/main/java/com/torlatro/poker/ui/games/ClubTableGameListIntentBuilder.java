/*
 * Builds the launch intent for ClubTableGameListActivity_ and can put a ChatHistory into it under
 * the "chatSession" key. startForResult picks who launches it: a fragment if one is held, or else
 * the ActivityIntent base.
 */
package com.torlatro.poker.ui.games;

import android.app.Fragment;
import android.content.Context;

import com.torlatro.poker.data.ChatHistory;

import org.rallalin.intent.ActivityIntent;

public class ClubTableGameListIntentBuilder
        extends ActivityIntent<ClubTableGameListIntentBuilder>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public ClubTableGameListIntentBuilder(Context context) {
        super(context, ClubTableGameListActivity_.class);
    }

    public ClubTableGameListIntentBuilder withChatSession(ChatHistory value) {
        // Returns the builder that putExtra gives back, so calls can be chained.
        return super.putExtra("chatSession", value);
    }

    @Override
    public void startForResult(int code) {
        // The support fragment is tried first, then the platform fragment, so the result is
        // delivered to that fragment's onActivityResult. With neither one set, the base class
        // starts the activity from its context.
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, code);
        } else {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, code);
            } else {
                super.startForResult(code);
            }
        }
    }

}
