package com.torlatro.poker.ui.clubs.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.extras.pinnedheaderlistview.a_2;
import com.torlatro.poker.R;
import com.torlatro.poker.model.PlayerProfile;
import com.torlatro.poker.ui.clubs.view.ItemViewClubItem;
import com.torlatro.poker.ui.clubs.view.ItemViewClubItem_;

import java.util.List;

/**
 * Adapter on a_2 that shows PlayerProfile rows under text separators.
 */
public class PinnedClubAdapter extends a_2<PlayerProfile> {
   private final LayoutInflater inflater;

   public PinnedClubAdapter(Activity activity, List<PlayerProfile> clubs) {
      super(activity, clubs);
      // The inflater is taken from the activity once and reused for every separator.
      this.inflater = activity.getLayoutInflater();
   }

   @Override
   protected View a(int position, ViewGroup parent) {
      View header = this.inflater.inflate(R.layout.v_separate, parent, false);
      // Clickable, so the separator consumes its own taps instead of acting as a list row.
      header.setClickable(true);
      return header;
   }

   @Override
   protected void a(View view, PlayerProfile club) {
      // This relies on b(int, ViewGroup) producing ItemViewClubItem views.
      ItemViewClubItem item = (ItemViewClubItem)view;
      item.setTag(club);
      item.bind(club);
      // Called after bind so the description stays hidden on every reused row.
      item.hideDesc();
   }

   @Override
   protected void a(View view, String title) {
      ((TextView)view).setText(title);
   }

   @Override
   protected View b(int position, ViewGroup parent) {
      return ItemViewClubItem_.create(this.a);
   }

   public List<PlayerProfile> getClubItems() {
      // Returns the base class field b itself, not a copy.
      return this.b;
   }
}
