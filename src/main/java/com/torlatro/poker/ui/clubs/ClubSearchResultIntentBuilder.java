/*
 * Builds the intent that opens ClubSearchResultActivity_ with a filter string and a region id and
 * starts it for a result.
 */
package com.torlatro.poker.ui.clubs;

import android.app.Fragment;
import android.content.Context;

import org.rallalin.intent.ActivityIntent;

public class ClubSearchResultIntentBuilder extends ActivityIntent<ClubSearchResultIntentBuilder> {
   private Fragment fragment;
   private android.support.v4.app.Fragment supportFragment;

   public ClubSearchResultIntentBuilder(Context context) {
      super(context, ClubSearchResultActivity_.class);
   }

   public ClubSearchResultIntentBuilder withFilter(String filter) {
      // Returns the builder so calls chain; for example, withFilter(text).withRegionId(3) puts
      // both "filter" and "regionId" before startForResult.
      return super.putExtra("filter", filter);
   }

   @Override
   public void startForResult(int requestCode) {
      // Support fragment first, then platform fragment, then the base class, so the result goes to
      // whichever caller is set.
      if(this.supportFragment != null) {
         this.supportFragment.startActivityForResult(this.intent, requestCode);
      } else if(this.fragment != null) {
         this.fragment.startActivityForResult(this.intent, requestCode);
      } else {
         super.startForResult(requestCode);
      }

   }

   public ClubSearchResultIntentBuilder withRegionId(int regionId) {
      return super.putExtra("regionId", regionId);
   }
}
