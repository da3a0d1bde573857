/*
 * Builds a launch Intent for GameEndStatActivity_, with chained setters that add a screenshot Uri
 * under screenshotUri and a table id under tableId.
 */
package com.torlatro.poker.ui.stat;

import android.app.Fragment;
import android.content.Context;
import android.net.Uri;

import org.rallalin.intent.ActivityIntent;

public class GameEndStatIntentBuilder extends ActivityIntent<GameEndStatIntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public GameEndStatIntentBuilder(Context context) {
        super(context, GameEndStatActivity_.class);
    }

    public GameEndStatIntentBuilder withScreenshotUri(Uri screenshotUri) {
        return super.putExtra("screenshotUri", screenshotUri);
    }

    /**
     * Picks the host in fixed order, support fragment, then framework fragment, then the base
     * launch, so the result goes back to the fragment that holds it.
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

    public GameEndStatIntentBuilder withTableId(int tableId) {
        return super.putExtra("tableId", tableId);
    }
}
