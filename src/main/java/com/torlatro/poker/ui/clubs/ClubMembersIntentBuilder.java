/*
 * Builds the intent that opens ClubMembersActivity_ with the club's GameRoom and starts it for a
 * result.
 */
package com.torlatro.poker.ui.clubs;

import android.app.Fragment;
import android.content.Context;

import com.torlatro.poker.model.GameRoom;

import org.rallalin.intent.ActivityIntent;

public class ClubMembersIntentBuilder extends ActivityIntent<ClubMembersIntentBuilder> {
   private Fragment fragment;
   private android.support.v4.app.Fragment supportFragment;

   public ClubMembersIntentBuilder(Context context) {
      super(context, ClubMembersActivity_.class);
   }

   public ClubMembersIntentBuilder withClubDetail(GameRoom clubDetail) {
      // Stored under "clubDetail", as in the edit and member-management builders; the builder is
      // returned so calls chain.
      return super.putExtra("clubDetail", clubDetail);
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
