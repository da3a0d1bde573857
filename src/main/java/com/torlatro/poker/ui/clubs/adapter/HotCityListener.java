/*
 * Receives the city Option a user taps in the hot-city list.
 */
package com.torlatro.poker.ui.clubs.adapter;

import com.torlatro.poker.model.Option;

public interface HotCityListener {
   void onCityClick(Option city);
}
