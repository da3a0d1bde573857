/*
 * Runs the club verification screen on top of ClubVerificationActivity: it reads the club id from
 * the launch intent before the parent's onCreate, sets the a_club_verification layout, then looks
 * up the message input and calls fillDefaultMessage once views exist. The injector is the current
 * notifier only while inject and super.onCreate run, and each setContentView variant fires it, so
 * onViewChanged follows every layout change. The send menu item calls submitApplication.
 */
package com.torlatro.poker.ui.clubs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.torlatro.poker.R;
import com.lanmenex.devkit.view.ClearableEditText;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClubVerificationActivity_ extends ClubVerificationActivity implements HasViews, OnViewChangedListener {
   private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

   @Override
   public android.view.View findViewById(int id) {
      return super.findViewById(id);
   }

   public static ClubVerificationIntentBuilder createIntentBuilder(Context context) {
      return new ClubVerificationIntentBuilder(context);
   }

   private void inject(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      this.loadClubId();
   }

   private void loadClubId() {
      Bundle extras = this.getIntent().getExtras();
      // Without extras or the "clubId" key the field keeps its current value, so a new intent
      // lacking the key leaves the earlier id in place.
      if(extras != null && extras.containsKey("clubId")) {
         this.clubId = extras.getInt("clubId");
      }

   }

   @Override
   public void onViewChanged(HasViews hasViews) {
      this.joinMessageInput = (ClearableEditText)hasViews.findViewById(R.id.verificationMsg);
      this.fillDefaultMessage();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Installing this notifier first makes the registration inside inject land on it; the
      // previous notifier is put back right after super.onCreate.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
      this.inject(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
      // Works after the old notifier is restored because setContentView notifies the injector
      // field directly.
      this.setContentView(R.layout.a_club_verification);
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      this.getMenuInflater().inflate(R.menu.menu_send, menu);
      return super.onCreateOptionsMenu(menu);
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Key code 4 is the back key; below SDK 5 it is sent to onBackPressed by hand, once per
      // press since repeats are skipped, and still passed to super.
      if(SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
         this.onBackPressed();
      }

      return super.onKeyDown(keyCode, event);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      boolean handled = true;
      // Super gets the first chance; the send item is handled here only if super declines, and any
      // other item returns false.
      if(!super.onOptionsItemSelected(item)) {
         if(item.getItemId() == R.id.send) {
            this.submitApplication();
         } else {
            handled = false;
         }
      }

      return handled;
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

   @Override
   public void setIntent(Intent intent) {
      super.setIntent(intent);
      this.loadClubId();
   }
}
