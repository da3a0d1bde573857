/*
 * Handles the club list response by showing either the empty view or the populated list.
 */
package com.torlatro.poker.lobby;

import android.view.View;

import com.android.volley.Response;
import com.torlatro.poker.model.PlayerProfile;

import java.util.List;

class ClubListFragment$5 implements Response.Listener<List<PlayerProfile>> {
  final ClubListFragment fragment;

  ClubListFragment$5(ClubListFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onResponse(List<PlayerProfile> response) {
    // A null response is treated like an empty list: both show the empty view and hide the list,
    // and showClubs runs only when there is at least one club.
    if (response == null || response.size() == 0) {
      fragment.updateEmptyView(true);
      fragment.listView.setVisibility(View.GONE);
    } else {
      fragment.updateEmptyView(false);
      fragment.listView.setVisibility(View.VISIBLE);
      fragment.showClubs(response);
    }
  }

}
