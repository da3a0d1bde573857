/*
 * Shows seat entries as checkable PeopleCardView cards whose check state is read from and written
 * back to each SeatEntry.
 */
package com.torlatro.poker.ui.clubs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torlatro.poker.model.SeatEntry;
import com.lanmenex.devkit.resource.adapter.BaseListAdapter;
import com.torlatro.poker.ui.user.view.PeopleCardView;
import com.torlatro.poker.ui.user.view.PeopleCardView_;

public class PeopleCheckAdapter extends BaseListAdapter<SeatEntry> {
   public PeopleCheckAdapter(Context context) {
      super(context);
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      SeatEntry entry = this.items.get(position);
      PeopleCardView cardView;
      if(convertView == null) {
         cardView = PeopleCardView_.create(this.context);
         // Only new cards are made checkable; recycled cards keep that setting.
         cardView.setCheckVisible(true);
      } else {
         cardView = (PeopleCardView)convertView;
      }

      // Replaced before setChecked, so if setting the state reports a change it updates this row's
      // entry, not the one the card showed before.
      cardView.setListener(new MemberCheckListener(this, entry));
      cardView.bind(entry.getOwner());
      cardView.setChecked(entry.isSelected());
      return cardView;
   }
}
