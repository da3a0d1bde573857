/*
 * Shows hot cities in a RecyclerView, each row a TextView whose tap reports its city to the
 * listener given at construction.
 */
package com.torlatro.poker.ui.clubs.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torlatro.poker.R;
import com.torlatro.poker.model.Option;

import java.util.List;

public class HotCityAdapter extends RecyclerView.Adapter {
   List<Option> cities;
   private Context context;
   HotCityListener listener;

   public HotCityAdapter(Context context, HotCityListener listener) {
      this.context = context;
      this.listener = listener;
   }

   @Override
   public int getItemCount() {
      int count;
      // A null list counts as empty, so nothing is bound before setCities supplies cities.
      if(this.cities == null) {
         count = 0;
      } else {
         count = this.cities.size();
      }

      return count;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView adds the view itself; parent is still passed so
      // layout params apply.
      View view = LayoutInflater.from(this.context).inflate(R.layout.itemview_hot_city, parent, false);
      return new HotCityViewHolder(this, view);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      HotCityViewHolder cityHolder = (HotCityViewHolder)holder;
      Option city = this.cities.get(position);
      cityHolder.cityName.setText(city.getName());
      // A fresh listener on each bind replaces the one from the row's earlier position, so a
      // recycled row reports its new city.
      cityHolder.cityName.setOnClickListener(new CityClickListener(this, city));
   }

   public void setCities(List<Option> cities) {
      // The list is kept by reference, and notifyDataSetChanged redraws every row.
      this.cities = cities;
      this.notifyDataSetChanged();
   }
}
