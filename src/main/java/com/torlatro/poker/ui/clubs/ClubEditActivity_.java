/*
 * Subclass of ClubEditActivity wired through AndroidAnnotations. onCreate reads the "clubDetail"
 * extra into club before super.onCreate. The later setContentView then fires the injector, which
 * calls onViewChanged to look up each view, attach the avatar and add-image click handlers, and
 * finally run initViews. This order guarantees that club and all the view fields are set before
 * the parent uses them. The options menu adds Save, which calls saveClub.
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
import android.widget.EditText;

import com.torlatro.poker.R;
import com.torlatro.poker.model.GameRoom;
import com.lanmenex.devkit.layout.FlowLayout;
import com.lanmenex.devkit.view.ClearableEditText;
import com.lanmenex.devkit.volley.ShapeNetworkImageView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClubEditActivity_
    extends ClubEditActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity as its listener, because registration happens while this notifier is the
     * current one.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Starting point for building the intent that opens this screen.
     */
    public static ClubEditIntentBuilder builder(Context context) {
        return new ClubEditIntentBuilder(context);
    }

    /**
     * Registering while injector is the current notifier is what lets notifyViewChanged reach
     * onViewChanged.
     */
    private void injectBeforeCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        injectExtras();
    }

    /**
     * With no extras or no "clubDetail" key, club keeps its present value.
     */
    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("clubDetail")) {
                club = ((GameRoom) extras_.getSerializable("clubDetail"));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        introEdit = ((EditText) viewFinder.findViewById(R.id.club_introduction));
        addImage = viewFinder.findViewById(R.id.addImage);
        profileAvatar = ((ShapeNetworkImageView) viewFinder.findViewById(R.id.profileAvatar));
        fl_imageContainer = ((FlowLayout) viewFinder.findViewById(R.id.fl_imageContainer));
        nameEdit = ((ClearableEditText) viewFinder.findViewById(R.id.club_name));
        // The null checks mean a layout without one of these views just gets no listener for it.
        if (profileAvatar!= null) {
            profileAvatar.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    setSquareLayout();
                }

            }
            );
        }
        if (addImage!= null) {
            addImage.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    setWideLayout();
                }

            }
            );
        }
        // Runs last so that initViews sees every field assigned above.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The injector is current only during registration; the previous notifier is restored
        // after super.onCreate.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        injectBeforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Comes after the restore, yet the setContentView override still notifies this activity's
        // own injector.
        setContentView(R.layout.activity_club_edit);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Only on SDK levels below 5 does a first back-key press go to onBackPressed; every key event
     * still goes on to the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The base class gets first chance at the item. Only R.id.save is handled here; anything else
     * returns false.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean found = true;
        if (super.onOptionsItemSelected(item)) {
            found = true;
        } else {
            switch (item.getItemId()) {
                case R.id.save:
                    saveClub();
                    found = true;
                    break;

                default:
                    found = false;
                    break;
            }
        }
        return found;
    }

    /**
     * Every setContentView variant rebinds the views through injector.notifyViewChanged.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(((HasViews) this));
    }

    /**
     * A replacement intent re-reads the extras, so a new "clubDetail" replaces club.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }

}
