/*
 * Builds the login screen on top of LoginActivity by setting its layout, binding its views and
 * click handlers, and then calling initViews. onCreate installs this instance's
 * OnViewChangedNotifier while super.onCreate runs, then sets R.layout.a_login. Each setContentView
 * overload notifies that notifier, which calls onViewChanged here because injectExtras registered
 * this activity with it. onViewChanged assigns every view field before calling initViews, which
 * depends on them.
 */
package com.torlatro.poker.ui.user.login;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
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

public final class LoginActivity_
    extends LoginActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The builder targets LoginActivity_, so callers open this subclass, which does the view
     * binding, rather than the bare LoginActivity.
     */
    public static LoginActivityIntentBuilder intentBuilder(Context context) {
        return new LoginActivityIntentBuilder(context);
    }

    private final OnViewChangedNotifier viewFinder = new OnViewChangedNotifier();

    /**
     * Delegates unchanged and provides the HasViews lookup that onViewChanged receives as its
     * finder.
     */
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key calls onBackPressed only on its first press and only when SdkVersionHelper.getSdkInt() is below
        // 5. The event still goes on to super.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void injectExtras(Bundle savedInstanceState) {
        // Registers with whichever notifier is current; onCreate calls this while its own notifier
        // is installed, so the listener is registered there.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier viewFinder = OnViewChangedNotifier.replaceNotifier(this.viewFinder);
        this.injectExtras(savedInstanceState);
        // The value saved from OnViewChangedNotifier.replaceNotifier is put back only after super.onCreate has run.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(viewFinder);
        // Setting the layout triggers onViewChanged and, through it, initViews.
        setContentView(R.layout.a_login);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewFinder.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewFinder.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewFinder.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // The fields are looked up before the click handlers are attached, because initViews at
        // the end uses them.
        emailEdit = ((EditText) finder.findViewById(R.id.et_email));
        facebookLoginButton = ((Button) finder.findViewById(R.id.facebookLogin));
        passwordEdit = ((EditText) finder.findViewById(R.id.et_password));
        setConfigView = ((TextView) finder.findViewById(R.id.tv_setConfig));
        thirdLoginLayout = finder.findViewById(R.id.ll_thirdlogin);
        View view = finder.findViewById(R.id.btn_forgotPassword);
        // Views absent from the layout get no listener; each present button calls the matching
        // LoginActivity method.
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.forgotPassword();
                }

            });
        }
        view = finder.findViewById(R.id.login);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.login();
                }

            });
        }
        if (facebookLoginButton!= null) {
            facebookLoginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.startFacebookLogin();
                }

            });
        }
        view = finder.findViewById(R.id.signUp);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.register();
                }

            });
        }
        // Called last, once every field is assigned and every listener is attached.
        initViews();
    }

}
