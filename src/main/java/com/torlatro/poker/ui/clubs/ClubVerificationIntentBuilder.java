/*
 * Builds the intent that opens ClubVerificationActivity_ with a club id and starts it for a
 * result.
 */
package com.torlatro.poker.ui.clubs;

import android.app.Fragment;
import android.content.Context;

import org.rallalin.intent.ActivityIntent;

public class ClubVerificationIntentBuilder extends ActivityIntent<ClubVerificationIntentBuilder> {
   private Fragment fragment;
   private android.support.v4.app.Fragment supportFragment;

   public ClubVerificationIntentBuilder(Context context) {
      super(context, ClubVerificationActivity_.class);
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

   public ClubVerificationIntentBuilder withClubId(int clubId) {
      // Stored under "clubId", which ClubVerificationActivity_ reads back with getInt in
      // loadClubId.
      return super.putExtra("clubId", clubId);
   }
}
