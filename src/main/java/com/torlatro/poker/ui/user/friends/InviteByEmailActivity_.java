/*
 * Adds view binding to the email invite screen. onCreate registers the activity with its own
 * notifier around super.onCreate, then sets the layout; that calls onViewChanged, which binds the
 * email field, hooks the send button to attemptInvite and creates the Volley helper.
 */
package com.torlatro.poker.ui.user.friends;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.torlatro.poker.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InviteByEmailActivity_ extends InviteByEmailActivity implements HasViews,
        OnViewChangedListener {

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Builder for starting this screen from a context.
     */
    public static InviteByEmailBuilder builder(Context context) {
        return new InviteByEmailBuilder(context);
    }

    private void inject(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        emailEditText = ((EditText) finder.findViewById(R.id.et_email));
        View view = finder.findViewById(R.id.btn_send);
        // A layout without the send button gets no click listener, and no error is raised.
        if (view != null) {
            view.setOnClickListener(new InviteClickListener(this));
        }
        // attemptInvite uses the helper, so it is created here when the views are bound, before
        // any click can reach it.
        initVolley();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousStaticHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousStaticHelper);
        setContentView(R.layout.a_invite_by_email);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API levels below 5, a first press of key code 4, the back key, calls onBackPressed
        // itself; the event still goes on to super.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == 4) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying here runs onViewChanged after each setContentView overload.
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

}
