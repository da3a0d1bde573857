/*
 * Calls openJoinClub on the stored fragment on each click; the clicked view is not consulted.
 */
package com.torlatro.poker.lobby;

import android.view.View;

class ClubListFragment$4 implements View.OnClickListener {
  final ClubListFragment fragment;

  ClubListFragment$4(ClubListFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.openJoinClub();
  }
}
