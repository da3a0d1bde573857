/*
 * Adds layout setup and back-key handling to ClubsActivity: after the parent's onCreate it sets
 * the fragment_activity layout, and every setContentView variant notifies the injector. It has
 * nothing to inject, and its intent builder starts it from a fragment.
 */
package com.torlatro.poker.ui.clubs;

import android.app.Fragment;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torlatro.poker.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClubsActivity_ extends ClubsActivity implements HasViews {
   private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

   @Override
   public android.view.View findViewById(int id) {
      return super.findViewById(id);
   }

   /**
    * Takes a Fragment rather than a Context, so results return to that fragment.
    */
   public static ClubsIntentBuilder createIntentBuilder(Fragment fragment) {
      return new ClubsIntentBuilder(fragment);
   }

   private void inject(Bundle savedInstanceState) {
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
      this.inject(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
      // Set after super.onCreate; the fragment transaction committed there runs later, so it finds
      // this layout in place.
      this.setContentView(R.layout.fragment_activity);
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Key code 4, the back key, below SDK 5 is sent to onBackPressed once per press, then still
      // passed on to super.
      if(SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
         this.onBackPressed();
      }

      return super.onKeyDown(keyCode, event);
   }

   @Override
   public void setContentView(int layoutResId) {
      super.setContentView(layoutResId);
      this.injector.notifyViewChanged(this);
   }

   @Override
   public void setContentView(View view) {
      super.setContentView(view);
      this.injector.notifyViewChanged(this);
   }

   @Override
   public void setContentView(View view, ViewGroup.LayoutParams params) {
      super.setContentView(view, params);
      this.injector.notifyViewChanged(this);
   }
}
