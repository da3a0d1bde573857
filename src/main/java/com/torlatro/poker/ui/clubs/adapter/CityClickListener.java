/*
 * Forwards a tap on a hot-city row to the adapter's HotCityListener with the city bound to that
 * row.
 */
package com.torlatro.poker.ui.clubs.adapter;

import android.view.View;

import com.torlatro.poker.model.Option;

class CityClickListener implements View.OnClickListener {
   final HotCityAdapter adapter;
   final Option city;

   CityClickListener(HotCityAdapter adapter, Option city) {
      this.adapter = adapter;
      this.city = city;
   }

   @Override
   public void onClick(View view) {
      // Read at click time; a null listener makes taps do nothing.
      if(this.adapter.listener != null) {
         this.adapter.listener.onCityClick(this.city);
      }

   }
}
