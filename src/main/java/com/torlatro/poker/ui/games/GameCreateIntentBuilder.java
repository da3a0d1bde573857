/*
 * Builds the launch intent for GameCreateActivity_ and can put a TableRecord into it under the
 * "chat" key. The launcher is a held fragment if there is one, or else the ActivityIntent base.
 */
package com.torlatro.poker.ui.games;

import android.app.Fragment;
import android.content.Context;

import com.torlatro.poker.model.TableRecord;

import org.rallalin.intent.ActivityIntent;

public class GameCreateIntentBuilder
        extends ActivityIntent<GameCreateIntentBuilder>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public GameCreateIntentBuilder(Context context) {
        super(context, GameCreateActivity_.class);
    }

    public GameCreateIntentBuilder withChat(TableRecord value) {
        // Returns the builder from putExtra, so calls can be chained.
        return super.putExtra("chat", value);
    }

    @Override
    public void startForResult(int code) {
        // The order matters: support fragment, then platform fragment, then the base class. A
        // fragment that launches gets the result in its own onActivityResult.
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
