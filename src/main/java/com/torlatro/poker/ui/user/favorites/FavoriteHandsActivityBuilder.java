/*
 * Builds the intent that opens FavoriteHandsActivity_. Starting for a result goes through the
 * support fragment if one is set, else the platform fragment, else the base class's own start.
 */
package com.torlatro.poker.ui.user.favorites;

import android.app.Fragment;
import android.content.Context;

import org.rallalin.intent.ActivityIntent;

public class FavoriteHandsActivityBuilder extends ActivityIntent<FavoriteHandsActivityBuilder> {

  private Fragment                        fragment;
  private android.support.v4.app.Fragment supportFragment;

  public FavoriteHandsActivityBuilder(Context context) {
    super(context, FavoriteHandsActivity_.class);
  }

  @Override
  public void startForResult(int requestCode) {
    if (supportFragment != null) {
      supportFragment.startActivityForResult(intent, requestCode);
    }
    else {
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      }
      else {
        super.startForResult(requestCode);
      }
    }
  }
}
