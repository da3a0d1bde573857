/*
 * Builds a launch Intent for GameStatDetailActivity_, putting the table name and table id into the
 * extras under tableName and tableId.
 */
package com.torlatro.poker.ui.stat;

import android.app.Fragment;
import android.content.Context;

import org.rallalin.intent.ActivityIntent;

public class GameStatDetailIntentBuilder extends ActivityIntent<GameStatDetailIntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public GameStatDetailIntentBuilder(Context context) {
        super(context, GameStatDetailActivity_.class);
    }

    public GameStatDetailIntentBuilder withTableName(String tableName) {
        return super.putExtra("tableName", tableName);
    }

    /**
     * When a support or framework fragment is held, that fragment starts the activity and gets the
     * result; the support one wins if both are set.
     */
    @Override
    public void startForResult(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            super.startForResult(requestCode);
        }
    }

    public GameStatDetailIntentBuilder withTableId(int tableId) {
        return super.putExtra("tableId", tableId);
    }

}
