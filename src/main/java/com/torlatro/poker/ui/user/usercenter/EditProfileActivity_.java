/*
 * Wires EditProfileActivity to its layout and save menu. onCreate swaps in this class's own
 * notifier, registers this object on it, runs the parent onCreate, restores the previous notifier,
 * and then sets the layout. Each setContentView overload notifies the injector, which calls
 * onViewChanged; that looks up the views by id, attaches the avatar and name click handlers, and
 * only then calls initViews, so initViews sees bound fields. The save menu item calls saveProfile.
 */
package com.torlatro.poker.ui.user.usercenter;

import android.app.Fragment;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.kyleduo.switchbutton.SwitchButton;
import com.torlatro.poker.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditProfileActivity_ extends EditProfileActivity implements HasViews, OnViewChangedListener {
    
    /**
     * Only listeners registered while this notifier is the current one are told when the content
     * view changes.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }
            
    /**
     * Starts this screen from a Fragment through EditProfileIntentBuilder.
     */
    public static EditProfileIntentBuilder intentBuilder(Fragment fragment) {
        return new EditProfileIntentBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes injectFields register this activity on injector rather than on whatever
        // notifier was current, and restoring old afterwards leaves that notifier as it was.
        OnViewChangedNotifier old = OnViewChangedNotifier.replaceNotifier(injector);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(old);
        // Setting the layout here is what triggers onViewChanged, so the view fields are still
        // null during super.onCreate.
        setContentView(R.layout.a_edit_profile);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK level 5, a first press of key code 4, the back key, calls onBackPressed;
        // repeats from holding the key are ignored, and the event still goes to the parent.
        if (SdkVersionHelper.getSdkInt()<5) {
            if (keyCode == 4) {
                if(event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The parent gets the item first; otherwise the save item calls saveProfile and any other
        // id returns false.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        switch (item.getItemId()) {
            case R.id.save:
                saveProfile();
                return true;
        }
        return false;
    }

    private void injectFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        genderView = ((TextView)viewFinder.findViewById(R.id.tv_gender));
        nameView = ((TextView)viewFinder.findViewById(R.id.tv_name));
        bioEdit = ((EditText)viewFinder.findViewById(R.id.et_bio));
        genderSwitch = ((SwitchButton)viewFinder.findViewById(R.id.swb_gender));
        leftNumberView = ((TextView)viewFinder.findViewById(R.id.tv_leftNumber));
        avatarView = ((NetworkImageView)viewFinder.findViewById(R.id.iv_Avatar));
        // A view missing from the layout gets no click handler instead of causing a crash.
        if (avatarView != null) {
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openAvatarPicker();
                }
            });
        }
        if (nameView != null) {
            nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showNameDialog();
                }
            });
        }
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged((HasViews) this);
    }

}
