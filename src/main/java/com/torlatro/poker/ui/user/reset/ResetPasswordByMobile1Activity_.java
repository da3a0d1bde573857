/*
 * Subclass that wires the menu and setup of ResetPasswordByMobile1Activity; there are no views to
 * bind. onCreate installs its own notifier, registers itself, calls super.onCreate and restores
 * the previous notifier. Setting the layout then fires onViewChanged, which only calls init. The
 * next menu item calls submit, and newBuilder returns an intent builder for this screen.
 */
package com.torlatro.poker.ui.user.reset;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.torlatro.poker.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.SdkVersionHelper;

public final class ResetPasswordByMobile1Activity_
        extends ResetPasswordByMobile1Activity
        implements HasViews, OnViewChangedListener {


    private final OnViewChangedNotifier viewChangeHelper = new OnViewChangedNotifier();

    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }

    public static ResetPasswordByMobile1IntentBuilder newBuilder(Context context) {
        return new ResetPasswordByMobile1IntentBuilder(context);
    }

    /**
     * Registration attaches to the notifier installed at that moment, so it must happen while
     * viewChangeHelper is in place.
     */
    private void injectBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewChanged(HasViews finder) {

        // init runs only after the layout is set, so the fragment container exists when the
        // fragment is added.
        init();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier that was installed before is saved and restored after super.onCreate.
        OnViewChangedNotifier superInjector = OnViewChangedNotifier.replaceNotifier(viewChangeHelper);
        injectBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(superInjector);
        // This call, through the override below, is what leads to init.
        setContentView(R.layout.a_reset_pwd_by_mobile1);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_next, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key; below platform version 5, the first press goes to
        // onBackPressed by hand.
        if ((SdkVersionHelper.getSdkInt() < 5) &&
                (keyCode == 4) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Parent handling wins; any item other than next returns false.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        boolean returnValue = true;
        int itemId_ = item.getItemId();
        switch (itemId_) {
            case R.id.next:
                submit();
                break;
            default:
                returnValue = false;
        }
        return returnValue;
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so init runs whichever form sets the layout.
        viewChangeHelper.notifyViewChanged((HasViews) this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        viewChangeHelper.notifyViewChanged((HasViews) this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangeHelper.notifyViewChanged((HasViews) this);
    }
}
