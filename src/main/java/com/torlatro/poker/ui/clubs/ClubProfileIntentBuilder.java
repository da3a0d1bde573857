/*
 * Builds the intent that opens ClubProfileActivity_ with a club's PlayerProfile and starts it for
 * a result.
 */
package com.torlatro.poker.ui.clubs;

import android.app.Fragment;
import android.content.Context;

import com.torlatro.poker.model.PlayerProfile;

import org.rallalin.intent.ActivityIntent;

public class ClubProfileIntentBuilder extends ActivityIntent<ClubProfileIntentBuilder> {
   private Fragment fragment;
   private android.support.v4.app.Fragment supportFragment;

   public ClubProfileIntentBuilder(Context context) {
      super(context, ClubProfileActivity_.class);
   }

   public ClubProfileIntentBuilder withClubItem(PlayerProfile clubItem) {
      // The profile is stored under the key "clubItem"; returning the builder lets further calls
      // chain before the start.
      return super.putExtra("clubItem", clubItem);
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
}
