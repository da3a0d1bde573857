/*
 * Calls openCreateClub on the stored fragment on each click, without looking at which view was
 * clicked.
 */
package com.torlatro.poker.lobby;

import android.view.View;

class ClubListFragment$3 implements View.OnClickListener {
  final ClubListFragment fragment;

  ClubListFragment$3(ClubListFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.openCreateClub();
  }
}
