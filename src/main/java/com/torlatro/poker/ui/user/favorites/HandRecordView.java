/*
 * Shows one hand record: player name, rank as the chip figure, hand description, avatar and up to
 * seven card images. bind must run on an inflated instance, and setTextColor reads the stored
 * record, so it has to come after that record is assigned.
 */
package com.torlatro.poker.ui.user.favorites;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.torlatro.poker.R;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.model.HandInfo;
import com.torlatro.poker.ui.user.friends.OtherProfileActivity_;
import com.torlatro.poker.utils.AppUtils;
import com.torlatro.poker.utils.ImageUtils;

public class HandRecordView extends FrameLayout {

  ImageView        card1;

  ImageView        card2;

  ImageView        card3;

  ImageView        card4;

  ImageView        card5;

  ImageView        card6;

  ImageView        card7;

  TextView         nameView;

  TextView         chipsView;

  TextView         handTip;

  ImageView        flagView1;

  NetworkImageView    avatar;

  HandInfo         handRecord;
  private int      highlightColor;

  public HandRecordView(Context context) {
    super(context);
  }

  public void bind(HandInfo hand) {
    handRecord = hand;

    // highlightColor is read before setTextColor, which uses it when the record belongs to the
    // current user.
    highlightColor = getResources().getColor(R.color.orange);
    setTextColor(getResources().getColor(R.color.font_gray_lv1));

    nameView.setText(handRecord.getPlayerName());
    chipsView.setText(String.valueOf(handRecord.getRank()));
    handTip.setText(handRecord.getHandDesc());

    ImageUtils.loadImageWithPlaceholder(avatar, handRecord.getPlayerAvatar(),
        R.drawable.ic_avatar_male);
    avatar.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Tapping the avatar opens the profile for the id held in potChips, except when that id is
        // the signed-in user's.
        if (handRecord != null && UserPrefs.getUserId() != handRecord.getPotChips()) {
          OtherProfileActivity_.builder(getContext()).setUserId(handRecord.getPotChips()).start();
        }
      }
    });

    int[] holeCards = handRecord.getHoleCards();
    int[] boardCards = handRecord
        .getBoardCards();
    ImageView[] cardViews = { card1, card2, card3, card4, card5, card6,
        card7 };

    // Each of the first boardCards.length views is shown and drawn from the hole and board values
    // at the same index. holeCards is read at that same index, so it must be at least as long as
    // boardCards.
    for (int i = 0; i < boardCards.length; i++) {
      int boardCard = boardCards[i];
      int holeCard = holeCards[i];

      cardViews[i].setVisibility(View.VISIBLE);
      AppUtils.showCard(
          cardViews[i], holeCard, boardCard);
    }

    // Views from holeCards.length up to the seventh are hidden but keep their layout space. For
    // example, five hole cards hide card6 and card7.
    for (int i = holeCards.length; i < cardViews.length; i++) {
      cardViews[i].setVisibility(View.INVISIBLE);
    }
  }

  public HandInfo getHandRecord() {
    return handRecord;
  }

  public NetworkImageView getIv_Avatar() {
    return avatar;
  }

  /**
   * The passed color applies only to other players' records. For the current user's record the
   * flag is shown and all three labels take highlightColor instead. handRecord must be set first.
   */
  public void setTextColor(int color) {
    if (UserPrefs.getUserId() == handRecord.getPotChips()) {
      flagView1.setVisibility(VISIBLE);
      nameView.setTextColor(highlightColor);
      handTip.setTextColor(highlightColor);
      chipsView.setTextColor(highlightColor);
    }
    else {
      flagView1.setVisibility(INVISIBLE);
      nameView.setTextColor(color);
      handTip.setTextColor(color);
      chipsView.setTextColor(color);
    }
  }
}
