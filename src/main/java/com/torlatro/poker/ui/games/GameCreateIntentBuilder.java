package com.torlatro.poker.ui.games;

import android.app.Fragment;
import android.content.Context;

import com.torlatro.poker.model.TableRecord;

import org.rallalin.intent.a_2;

public class GameCreateIntentBuilder
        extends a_2<GameCreateIntentBuilder>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public GameCreateIntentBuilder(Context context) {
        super(context, GameCreateActivity_.class);
    }

    /**
     * Stored under the key "chat". The receiving activity has to read the extra with that exact
     * name.
     */
    public GameCreateIntentBuilder withChat(TableRecord value) {
        return super.a("chat", value);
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
