/*
 * Launches ClubsActivity_ from a platform fragment, which it keeps so results come back to that
 * fragment.
 */
package com.torlatro.poker.ui.clubs;

import android.app.Fragment;

import org.rallalin.intent.ActivityIntent;

public class ClubsIntentBuilder extends ActivityIntent<ClubsIntentBuilder> {
   private Fragment fragment;
   private android.support.v4.app.Fragment supportFragment;

   public ClubsIntentBuilder(Fragment fragment) {
      // The fragment must be attached, since its host activity becomes the intent's context.
      super(fragment.getActivity(), ClubsActivity_.class);
      this.fragment = fragment;
   }

   @Override
   public void startForResult(int requestCode) {
      if(this.supportFragment != null) {
         this.supportFragment.startActivityForResult(this.intent, requestCode);
      } else if(this.fragment != null) {
         // The fragment stored by the constructor receives the result in its onActivityResult.
         this.fragment.startActivityForResult(this.intent, requestCode);
      } else {
         super.startForResult(requestCode);
      }

   }
}
