/*
 * Connects ResetPasswordByMobile2Activity to its layout, extras and menu. onCreate registers this
 * object as a view listener, loads the extras, runs the parent onCreate and then sets the layout.
 * Setting the layout fires onViewChanged, which binds the two password fields and calls
 * initialize. The submit menu item calls submit, and setIntent reloads the extras so that a new
 * Intent can update verifyCode and account.
 */
package com.torlatro.poker.ui.user.reset;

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

public final class ResetPasswordByMobile2Activity_ extends ResetPasswordByMobile2Activity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Owned by this instance. The listener registered during onCreate is held here, and each
     * setContentView overload uses it to call back onViewChanged.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier annotationHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous OnViewChangedNotifier value is restored right after super.onCreate, so the swap lasts only
        // for that call.
        org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(annotationHelper);
        // Extras are loaded before super.onCreate, so verifyCode and account are already set when
        // the parent's onCreate runs.
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
        // This call triggers onViewChanged. Once onCreate returns, the password fields are bound
        // and initialize has run.
        setContentView(R.layout.a_reset_pwd_by_mobile2);
    }

    /**
     * Returns a fresh builder aimed at this class, on which withVerifyCode and withAccount fill
     * the extras that loadExtras reads.
     */
    public static ResetPasswordByMobile2IntentBuilder intentBuilder(Context context) {
        return new ResetPasswordByMobile2IntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When org.androidannotations.api.SdkVersionHelper.getSdkInt() is below 5, a first back press also calls onBackPressed before the
        // default handling.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // onBackPressed is called here, and the key event still goes on to super.onKeyDown
            // afterwards.
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        android.view.MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_submit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The parent handler gets the first chance. Only when it declines is the submit id handled
        // here; any other id returns false.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        switch (item.getItemId()) {
            case R.id.submit:
                submit();
                return true;
        }
        return false;
    }

    private void initFromBundle(Bundle savedInstanceState) {
        // Registers with whichever notifier is installed at the moment. During onCreate that is
        // annotationHelper, which is why the swap surrounds this call.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        loadExtras();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reloads after the Intent is replaced. A key missing from the new extras leaves the old
        // field value in place.
        loadExtras();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras, both fields keep their current values, which are null on a first
        // creation.
        if (extras_ == null) {
            return;
        }
        // Each key is checked separately, so an Intent that carries only one of the two keys
        // updates only that field.
        if (extras_.containsKey("verifyCode")) {
            verifyCode = (java.lang.String) extras_.getString("verifyCode");
        }
        if (extras_.containsKey("account")) {
            account = (java.lang.String) extras_.getString("account");
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so the fields are bound again and initialize runs
        // again after any layout change.
        annotationHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // The casts assume these ids are EditText views. An id absent from the layout leaves the
        // field null.
        confirmPasswordField = ((EditText) finder.findViewById(R.id.et_password_confirm));
        passwordField = ((EditText) finder.findViewById(R.id.et_password));
        initialize();
    }

}
