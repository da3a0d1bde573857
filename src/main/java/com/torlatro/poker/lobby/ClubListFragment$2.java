/*
 * Opens a chat for a tapped club row: it reads the row view's tag as a player profile, turns it
 * into a table record and passes that record to the chat activity.
 */
package com.torlatro.poker.lobby;

import android.view.View;
import android.widget.AdapterView;

import com.torlatro.poker.model.PlayerProfile;
import com.torlatro.poker.model.TableRecord;
import com.torlatro.poker.ui.chat.ChatActivity_;
import com.torlatro.poker.ui.clubs.view.ItemViewClubItem;

class ClubListFragment$2 implements AdapterView.OnItemClickListener {
  final ClubListFragment fragment;

  ClubListFragment$2(ClubListFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Taps on rows of any other view type are ignored, so the tag is cast to PlayerProfile only
    // for club item views.
    if (view instanceof ItemViewClubItem) {
      TableRecord record = TableRecord.fromPlayer((PlayerProfile)view.getTag());
      ChatActivity_.intentBuilder(fragment.getActivity()).setChat(record).start();
    }
  }
}
