/*
 * Shows seat entries as PeopleCardView cards, each bound to the entry's owner and tagged with the
 * entry.
 */
package com.torlatro.poker.ui.clubs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torlatro.poker.model.SeatEntry;
import com.lanmenex.devkit.resource.adapter.BaseListAdapter;
import com.torlatro.poker.ui.user.view.PeopleCardView;
import com.torlatro.poker.ui.user.view.PeopleCardView_;

public class PeopleCardAdapter extends BaseListAdapter<SeatEntry> {
   public PeopleCardAdapter(Context context) {
      super(context);
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      PeopleCardView cardView;
      if(convertView == null) {
         cardView = PeopleCardView_.create(this.context);
      } else {
         // Recycled views must be PeopleCardView cards or this cast fails.
         cardView = (PeopleCardView)convertView;
      }

      SeatEntry entry = this.items.get(position);
      cardView.bind(entry.getOwner());
      // The tag is the SeatEntry, not the owner passed to bind, so click code gets the whole
      // entry.
      cardView.setTag(entry);
      return cardView;
   }
}
