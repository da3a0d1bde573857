/*
 * Adds view binding, intent-extra reading and menu handling to the friend-verification screen.
 * onCreate makes this activity's notifier the static one, registers the activity as its listener
 * and reads the "user" extra into contact, then puts the previous notifier back. Setting the
 * layout makes the notifier call onViewChanged, which binds remarkInput and fills the default
 * remark. The send menu item calls sendRequest.
 */
package com.torlatro.poker.ui.user.friends;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.content.Intent;
import android.widget.EditText;

import com.torlatro.poker.R;
import com.torlatro.poker.model.ContactItem;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FriendVerificationActivity_ extends FriendVerificationActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; onCreate makes it the static one while inject registers this
     * activity, so this notifier is the one that calls onViewChanged back.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Returns a builder bound to the given context, used to start this screen.
     */
    public static FriendVerificationBuilder builder(Context context) {
        return new FriendVerificationBuilder(context);
    }

    private void inject(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    private void readIntentExtras() {
        // If there are no extras or no "user" key, contact keeps its previous value instead of being
        // cleared.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("user")) {
                contact = ((ContactItem) extras_.getSerializable("user"));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // The field must be bound before fillDefaultRemark runs, because it reads it.
        remarkInput = ((EditText) finder.findViewById(R.id.et_request));
        fillDefaultRemark();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped only around inject and super.onCreate; restoring it
        // afterwards leaves the global notifier as it was for other classes.
        OnViewChangedNotifier previousStaticHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousStaticHelper);
        // Setting the layout fires onViewChanged, so views are bound and fillDefaultRemark runs here.
        // Each later setContentView call repeats this.
        setContentView(R.layout.a_friend_verification);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_send, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API levels below 5, a first press of key code 4, the back key, calls onBackPressed
        // directly; repeated presses are ignored, and the event still goes on to super.
        if (SdkVersionHelper.getSdkInt()<5) {
            if (keyCode==4) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue = true;
        // The superclass gets the item first and a handled item returns true; otherwise send calls
        // sendRequest and any other item returns false so it can be handled elsewhere.
        if (!super.onOptionsItemSelected(item)) {
            if  (item.getItemId() == R.id.send) {
                sendRequest();
            } else {
                retValue = false;
            }
        }
        return retValue;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the layout is in place lets onViewChanged find the new views; all three
        // overloads do the same.
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras so a replacement intent can update contact.
        readIntentExtras();
    }

}
