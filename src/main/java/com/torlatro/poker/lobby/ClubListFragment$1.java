/*
 * Forwards an action-bar back click to the onBackPressed method of the activity that hosts the
 * stored fragment.
 */
package com.torlatro.poker.lobby;

import com.torlatro.poker.ui.common.ActionBarListener;

class ClubListFragment$1 implements ActionBarListener {
  final ClubListFragment fragment;

  ClubListFragment$1(ClubListFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onBackClicked() {
    fragment.getActivity().onBackPressed();
  }
}
