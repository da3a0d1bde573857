/*
 * Binds RegisterStep2Activity to its layout, intent extras and menu. onCreate installs its own
 * view notifier, registers itself as a listener and reads the extras before calling the
 * superclass, then restores the previous notifier and sets the layout. Setting the content view
 * notifies onViewChanged, which looks up the views, attaches the avatar and name click handlers
 * and finally calls initViews. The sign-up menu item submits the form, and a replacement intent
 * reloads the extras.
 */
package com.torlatro.poker.ui.user.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.torlatro.poker.R;

public final class RegisterStep2Activity_ extends com.torlatro.poker.ui.user.register.RegisterStep2Activity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Entry point for building the launch intent; the extras that builder sets use the keys
     * loadExtras reads.
     */
    public static RegisterStep2IntentBuilder intent(Context context) {
        return new RegisterStep2IntentBuilder(context);
    }

    private void injectOnCreate(Bundle savedInstanceState) {
        // Registers with whichever notifier is current. onCreate has just made that viewInjector,
        // so later content-view changes reach onViewChanged.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        loadExtras();
    }

    private void loadExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        // A missing key leaves its field unchanged, and with no extras bundle at all none of the
        // fields are touched.
        if (extras_ != null) {
            if (extras_.containsKey("verifyCode")) {
                this.verifyCode = extras_.getString("verifyCode");
            }
            if (extras_.containsKey("email")) {
                this.email = extras_.getString("email");
            }
            if (extras_.containsKey("password")) {
                this.password = extras_.getString("password");
            }
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        this.bioEdit = ((EditText) finder.findViewById(R.id.et_bio));
        this.avatarView = ((ImageView) finder.findViewById(R.id.iv_Avatar));
        this.genderView = ((TextView) finder.findViewById(R.id.tv_gender));
        this.nameView = ((TextView) finder.findViewById(R.id.tv_name));
        this.genderSwitch = ((SwitchButton) finder.findViewById(R.id.swb_gender));
        this.leftNumberView = ((TextView) finder.findViewById(R.id.tv_leftNumber));
        // A lookup returns null when the layout lacks that id, so click listeners are attached
        // only to views that exist.
        if (avatarView != null) {
            avatarView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    RegisterStep2Activity_.this.chooseAvatar();
                }

            });
        }
        if (nameView != null) {
            nameView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    RegisterStep2Activity_.this.showNameDialog();
                }

            });
        }
        // Runs last so that initViews sees every bound view and click handler.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier previous_ = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        injectOnCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier is restored before setContentView. The view notification still
        // reaches this activity, because setContentView calls the viewInjector field directly.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous_);
        setContentView(R.layout.a_register_step2);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_signup, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // back key handling for very old platform versions
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass gets the first chance at the item. Only signUp is handled here; any other
        // item returns false.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        switch (item.getItemId()) {
            case R.id.signUp:
                submitRegister();
                return true;
            default:
                break;
        }
        return false;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replacement intent reloads the extras; any key it lacks keeps its earlier value.
        super.setIntent(newIntent);
        loadExtras();
    }

}
