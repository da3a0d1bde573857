/*
 * Builds the intent that opens ClubCreateActivity_, with no extras, and starts it for a result.
 */
package com.torlatro.poker.ui.clubs;

import android.app.Fragment;
import android.content.Context;

import org.rallalin.intent.ActivityIntent;

public class ClubCreateIntentBuilder extends ActivityIntent<ClubCreateIntentBuilder> {
   private Fragment fragment;
   private android.support.v4.app.Fragment supportFragment;

   public ClubCreateIntentBuilder(Context context) {
      super(context, ClubCreateActivity_.class);
   }

   @Override
   public void startForResult(int requestCode) {
      // The support fragment is tried first, then the platform fragment, then the base class, so
      // the result goes to whichever caller is set.
      if(this.supportFragment != null) {
         this.supportFragment.startActivityForResult(this.intent, requestCode);
      } else if(this.fragment != null) {
         this.fragment.startActivityForResult(this.intent, requestCode);
      } else {
         super.startForResult(requestCode);
      }

   }
}
