/*
 * Shows PlayerProfile items as ItemViewClubItem rows, recycling views and tagging each row with
 * its profile.
 */
package com.torlatro.poker.ui.clubs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torlatro.poker.model.PlayerProfile;
import com.torlatro.poker.ui.clubs.view.ItemViewClubItem;
import com.torlatro.poker.ui.clubs.view.ItemViewClubItem_;
import com.lanmenex.devkit.resource.adapter.BaseListAdapter;

public class ClubItemAdapter extends BaseListAdapter<PlayerProfile> {
   public ClubItemAdapter(Context context) {
      super(context);
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      // Recycled views must be ItemViewClubItem rows; otherwise the cast when binding throws.
      if(convertView == null) {
         convertView = ItemViewClubItem_.create(this.context);
      } else {
         convertView = (ItemViewClubItem)convertView;
      }

      PlayerProfile club = this.items.get(position);
      ((ItemViewClubItem)convertView).bind(club);
      // The tag holds the PlayerProfile, so an item click can read it straight from the view.
      convertView.setTag(club);
      return convertView;
   }
}
