/*
 * Subclass that wires the views, intent extras and menu of ResetPassword2Activity. Before
 * super.onCreate it installs its own notifier, registers itself and reads the "email" extra, then
 * restores the previous notifier. Setting the layout fires onViewChanged, which looks up four
 * views, attaches the resend click handler and calls initScreen. The submit menu item calls
 * submit, and setIntent re-reads the extras.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torlatro.poker.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.SdkVersionHelper;

public final class ResetPassword2Activity_
        extends ResetPassword2Activity
        implements HasViews, OnViewChangedListener {


    private final OnViewChangedNotifier viewChangeHelper = new OnViewChangedNotifier();

    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }

    public static ResetPassword2IntentBuilder newBuilder(Context context) {
        return new ResetPassword2IntentBuilder(context);
    }

    private void injectBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Extras are read before the layout is set, so email is already filled when initScreen
        // displays it.
        injectExtras();
    }

    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Missing extras or a missing key leave email unchanged, which is null on first creation.
        if ((extras_!= null)) {
            if (extras_.containsKey("email")) {
                email = extras_.getString("email");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        verifyCodeInput = ((EditText) finder.findViewById(R.id.et_verify_code));
        resendButton = ((Button) finder.findViewById(R.id.btn_resend));
        tipsText = ((TextView) finder.findViewById(R.id.tv_tips));
        passwordInput = ((EditText) finder.findViewById(R.id.et_password));
        // The click handler is attached only if the layout has R.id.btn_resend.
        if (resendButton!= null) {
            resendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resendVerifyCode();
                }
            });
        }
        // Runs last because initScreen uses resendButton, tipsText and email.
        initScreen();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is returned here and restored after super.onCreate, so only this
        // instance's registration uses viewChangeHelper.
        OnViewChangedNotifier superInjector = OnViewChangedNotifier.replaceNotifier(viewChangeHelper);
        injectBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(superInjector);
        // Setting the layout triggers the override below, and with it view binding and initScreen.
        setContentView(R.layout.a_reset_pwd2);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_submit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key; below platform version 5, the first press is sent to
        // onBackPressed by hand.
        if ((SdkVersionHelper.getSdkInt() < 5) &&
                (keyCode == 4) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Parent handling comes first; an item other than submit returns false.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        boolean returnValue = true;
        int itemId_ = item.getItemId();
        switch (itemId_) {
            case R.id.submit:
                submit();
                break;
            default:
                returnValue = false;
        }
        return returnValue;
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three overloads notify, so binding happens whichever one is used.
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

    /**
     * Only the email field follows the new intent; initScreen is not run again, so tipsText keeps
     * what it showed.
     */
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }
}
