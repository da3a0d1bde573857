package com.torlatro.poker.ui.user.favorites;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class FavoriteHandDetailIntentBuilder extends ActivityIntentBuilder<FavoriteHandDetailIntentBuilder> {

  private android.support.v4.app.Fragment supportFragment;
  private Fragment                        fragment;

  public FavoriteHandDetailIntentBuilder(Context context) {
    super(context, FavoriteHandDetailActivity_.class);
  }

  /**
   * These key strings must match the ones FavoriteHandDetailActivity_ reads. The blinds travel as
   * "sb" and "bb".
   */
  public FavoriteHandDetailIntentBuilder setHandId(int handId) {
    return super.extra("handId", handId);
  }

  public FavoriteHandDetailIntentBuilder setGameName(String name) {
    return super.extra("gameName", name);
  }

  public FavoriteHandDetailIntentBuilder setCId(int cId) {
    return super.extra("cId", cId);
  }

  public FavoriteHandDetailIntentBuilder setSmallBlind(int smallBlind) {
    return super.extra("sb", smallBlind);
  }

  public FavoriteHandDetailIntentBuilder setBigBlind(int bigBlind) {
    return super.extra("bb", bigBlind);
  }

  public FavoriteHandDetailIntentBuilder setHandName(String handName) {
    return super.extra("handName",
        handName);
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
