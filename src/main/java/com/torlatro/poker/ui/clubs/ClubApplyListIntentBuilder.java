/*
 * Builds the intent that opens ClubApplyListActivity_ with an optional club id and starts it for a
 * result.
 */
package com.torlatro.poker.ui.clubs;

import android.app.Fragment;
import android.content.Context;

import org.rallalin.intent.ActivityIntent;

public class ClubApplyListIntentBuilder extends ActivityIntent<ClubApplyListIntentBuilder> {
   private Fragment fragment;
   private android.support.v4.app.Fragment supportFragment;

   public ClubApplyListIntentBuilder(Context context) {
      super(context, ClubApplyListActivity_.class);
   }

   @Override
   public void startForResult(int requestCode) {
      // A support fragment wins over a platform fragment, so the result reaches that fragment's
      // onActivityResult; with neither set, the base class starts the activity.
      if(this.supportFragment != null) {
         this.supportFragment.startActivityForResult(this.intent, requestCode);
      } else if(this.fragment != null) {
         this.fragment.startActivityForResult(this.intent, requestCode);
      } else {
         super.startForResult(requestCode);
      }

   }

   public ClubApplyListIntentBuilder withClubId(int clubId) {
      return super.putExtra("clubId", clubId);
   }
}
