/*
 * Builds the intent that opens FavoriteHandDetailActivity_. Each chained setter stores one extra
 * under a fixed key and returns the builder, so a screen can set all values in one fluent chain
 * and end it with a start call.
 */
package com.torlatro.poker.ui.user.favorites;

import android.app.Fragment;
import android.content.Context;

import org.rallalin.intent.ActivityIntent;

public class FavoriteHandDetailIntentBuilder extends ActivityIntent<FavoriteHandDetailIntentBuilder> {

  private android.support.v4.app.Fragment supportFragment;
  private Fragment                        fragment;

  public FavoriteHandDetailIntentBuilder(Context context) {
    super(context, FavoriteHandDetailActivity_.class);
  }

  public FavoriteHandDetailIntentBuilder setHandId(int handId) {
    return super.putExtra("handId", handId);
  }

  public FavoriteHandDetailIntentBuilder setGameName(String name) {
    return super.putExtra("gameName", name);
  }

  public FavoriteHandDetailIntentBuilder setCId(int cId) {
    return super.putExtra("cId", cId);
  }

  public FavoriteHandDetailIntentBuilder setSmallBlind(int smallBlind) {
    return super.putExtra("sb", smallBlind);
  }

  public FavoriteHandDetailIntentBuilder setBigBlind(int bigBlind) {
    return super.putExtra("bb", bigBlind);
  }

  public FavoriteHandDetailIntentBuilder setHandName(String handName) {
    return super.putExtra("handName",
        handName);
  }

  @Override
  public void startForResult(int requestCode) {
    // Starting for a result prefers the support fragment, then the platform fragment, so the
    // result is delivered to whichever one is set. With neither set, the base class starts the
    // intent itself.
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
