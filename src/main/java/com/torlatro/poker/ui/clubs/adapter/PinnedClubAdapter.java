/*
 * Fills a list with pinned section headers: section views are inflated from v_separate and given a
 * title, and item views are ItemViewClubItem rows bound to a PlayerProfile with the description
 * hidden.
 */
package com.torlatro.poker.ui.clubs.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.extras.pinnedheaderlistview.BaseIndexSectionAdapter;
import com.torlatro.poker.R;
import com.torlatro.poker.model.PlayerProfile;
import com.torlatro.poker.ui.clubs.view.ItemViewClubItem;
import com.torlatro.poker.ui.clubs.view.ItemViewClubItem_;

import java.util.List;

/**
 * Adapter on BaseIndexSectionAdapter that shows PlayerProfile rows under text separators.
 */
public class PinnedClubAdapter extends BaseIndexSectionAdapter<PlayerProfile> {
   private final LayoutInflater inflater;

   public PinnedClubAdapter(Activity activity, List<PlayerProfile> clubs) {
      super(activity, clubs);
      // Taken once from the activity and reused for every section view.
      this.inflater = activity.getLayoutInflater();
   }

   @Override
   protected View newSectionView(int position, ViewGroup parent) {
      View header = this.inflater.inflate(R.layout.v_separate, parent, false);
      // A clickable header handles its own taps, so they are not reported as list item clicks.
      header.setClickable(true);
      return header;
   }

   @Override
   protected void bindItemData(View view, PlayerProfile club) {
      // This relies on newItemView(int, ViewGroup) producing ItemViewClubItem views.
      ItemViewClubItem item = (ItemViewClubItem)view;
      item.setTag(club);
      item.bind(club);
      // Called after bind, so the description stays hidden even if bind shows it.
      item.hideDesc();
   }

   /**
    * The cast requires the v_separate root to be a TextView.
    */
   @Override
   protected void bindSectionData(View view, String title) {
      ((TextView)view).setText(title);
   }

   @Override
   protected View newItemView(int position, ViewGroup parent) {
      return ItemViewClubItem_.create(this.context);
   }

   public List<PlayerProfile> getClubItems() {
      // Returns the base class field rawData itself, not a copy.
      return this.rawData;
   }
}
