/*
 * Lists join applications as ClubApplyItemView rows, handing each row its PlayerEntry and the
 * current ClubApplyListener.
 */
package com.torlatro.poker.ui.clubs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torlatro.poker.model.PlayerEntry;
import com.torlatro.poker.ui.clubs.view.ClubApplyItemView;
import com.torlatro.poker.ui.clubs.view.ClubApplyItemView_;
import com.lanmenex.devkit.resource.adapter.BaseListAdapter;

public class ClubApplyAdapter extends BaseListAdapter<PlayerEntry> {
   ClubApplyListener listener;

   public ClubApplyAdapter(Context context) {
      super(context);
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      // Recycled views are reused as is, so they must be ClubApplyItemView rows or the cast when
      // binding fails.
      if(convertView == null) {
         convertView = ClubApplyItemView_.create(this.context);
      } else {
         convertView = (ClubApplyItemView)convertView;
      }

      PlayerEntry entry = this.items.get(position);
      ((ClubApplyItemView)convertView).bind(entry, this.listener);
      // The tag lets click handlers recover the row's PlayerEntry.
      convertView.setTag(entry);
      return convertView;
   }

   /**
    * Rows bound before this call keep the old listener until they are bound again.
    */
   public void setListener(ClubApplyListener listener) {
      this.listener = listener;
   }
}
