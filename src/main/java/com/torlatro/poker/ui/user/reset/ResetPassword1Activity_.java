/*
 * Subclass that wires the views and menu of ResetPassword1Activity with AndroidAnnotations
 * helpers. onCreate temporarily installs its own OnViewChangedNotifier so that registering itself
 * as a listener attaches to that notifier, then restores the previous notifier. Setting the layout
 * fires the notifier, which calls onViewChanged; that binds the email field and runs
 * initEmailField. The next menu item calls confirmEmail. newBuilder returns an intent builder for
 * starting this screen.
 */
package com.torlatro.poker.ui.user.reset;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.torlatro.poker.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.SdkVersionHelper;

public final class ResetPassword1Activity_
        extends ResetPassword1Activity
        implements HasViews, OnViewChangedListener {


    /**
     * Per-instance notifier; only listeners registered while it is installed get this screen's
     * layout callbacks.
     */
    private final OnViewChangedNotifier viewChangeHelper = new OnViewChangedNotifier();

    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }

    public static ResetPassword1IntentBuilder newBuilder(Context context) {
        return new ResetPassword1IntentBuilder(context);
    }

    /**
     * registerOnViewChangedListener attaches to whichever notifier is currently installed, so this
     * must run between the two replaceNotifier calls.
     */
    private void injectBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // The field is assigned before initEmailField, which reads and writes it.
        emailInput = ((EditText) finder.findViewById(R.id.et_email));

        initEmailField();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was installed before; it is put back
        // afterwards so other screens keep their own.
        OnViewChangedNotifier superInjector = OnViewChangedNotifier.replaceNotifier(viewChangeHelper);
        injectBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(superInjector);
        // Setting the layout last triggers the override below and hence onViewChanged, so the
        // views are bound only after they exist.
        setContentView(R.layout.a_reset_pwd1);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_next, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key; on platform versions below 5, the first press without repeat
        // is routed to onBackPressed by hand.
        if ((SdkVersionHelper.getSdkInt() < 5) &&
                (keyCode == 4) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Items handled by the parent win; an item other than next returns false so the system
        // keeps looking for a handler.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        boolean returnValue = true;
        int itemId_ = item.getItemId();
        switch (itemId_) {
            case R.id.next:
                confirmEmail();
                break;
            default:
                returnValue = false;
        }
        return returnValue;
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so views are bound whichever form is used.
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
