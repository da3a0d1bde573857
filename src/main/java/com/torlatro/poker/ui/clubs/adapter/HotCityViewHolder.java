/*
 * Holds one hot-city row whose whole view is the city name label.
 */
package com.torlatro.poker.ui.clubs.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

class HotCityViewHolder extends RecyclerView.ViewHolder {
   final HotCityAdapter adapter;
   public TextView cityName;

   public HotCityViewHolder(HotCityAdapter adapter, View view) {
      super(view);
      this.adapter = adapter;
      // The cast requires the itemview_hot_city root to be a TextView.
      this.cityName = (TextView)view;
   }
}
