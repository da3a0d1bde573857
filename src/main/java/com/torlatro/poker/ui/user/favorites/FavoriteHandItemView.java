/*
 * Shows one favorited hand as a row with two card images, a name, a chip count and a
 * price/discount pair. While attached to a window it listens on the default EventBus, so a rename
 * of the same item updates the row in place.
 */
package com.torlatro.poker.ui.user.favorites;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlatro.poker.model.ItemInfo;
import com.torlatro.poker.notify.payload.PayloadHolder;
import com.torlatro.poker.utils.AppUtils;

import de.greenrobot.event.EventBus;

public class FavoriteHandItemView extends FrameLayout {
  ItemInfo         gameHand;

  TextView         nameView;

  TextView         chipsView;

  TextView        blindView;

  ImageView        card1;

  ImageView        card2;

  public FavoriteHandItemView(Context context) {
    super(context);
  }

  public void bind(ItemInfo hand) {
    gameHand = hand;
    // bind needs the view fields already filled in, which FavoriteHandItemView_.build does. On a
    // plain instance they are still null and these calls throw. Level and rank each pick one card
    // drawable through AppUtils.cardResource.
    card1.setImageResource(AppUtils.cardResource(gameHand.getLevel()));
    card2.setImageResource(AppUtils.cardResource(gameHand.getRank()));
    nameView.setText(gameHand.getName());
    chipsView.setText(String.valueOf(gameHand.getStock()));
    // The second line joins price and discount with a slash, so 10 and 20 show as "10/20".
    blindView.setText(gameHand.getPrice() + "/" + gameHand.getDiscount());
  }

  public ItemInfo getGameHand() {
    return gameHand;
  }

  @Override
  protected void onAttachedToWindow() {
    EventBus.getDefault().register(this);
    super.onAttachedToWindow();
  }

  @Override
  protected void onDetachedFromWindow() {
    EventBus.getDefault().unregister(this);
    super.onDetachedFromWindow();
  }

  /**
   * Events only arrive between attach and detach. A payload whose id matches this row updates both
   * the stored item and the label, so a later rebind of the same item keeps the new name.
   */
  public void onEventMainThread(PayloadHolder payload) {
    if (gameHand != null && gameHand.getId() == payload.getId()) {
      gameHand.setName(payload.getName());
      nameView.setText(payload.getName());
    }
  }

}
