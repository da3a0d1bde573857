/*
 * Binds the views of RechargeActivity and starts its loading. onCreate registers this activity
 * with its own notifier. Each setContentView overload then calls notifyViewChanged, which reaches
 * onViewChanged; that binds listView and calls loadDiamonds. On SDK levels below 5 it also sends
 * Back presses, but not key repeats, to onBackPressed.
 */
package com.torlatro.poker.ui.store;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torlatro.poker.R;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RechargeActivity_
    extends RechargeActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Use this builder to open the screen: it targets this subclass, so the view binding runs.
     */
    public static RechargeIntentBuilder fromContext(Context context) {
        return new RechargeIntentBuilder(context);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Stays null if the layout lacks lv_diamonds; loadDiamonds uses it right away.
        listView = ((ListView) finder.findViewById(R.id.lv_diamonds));
        loadDiamonds();
    }

    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, so this notifier is swapped in
        // around initInjection and the previous one is restored afterwards.
        OnViewChangedNotifier oldInjector = OnViewChangedNotifier.replaceNotifier(injector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldInjector);
        // Runs after super.onCreate; listView is bound and loadDiamonds runs only once this layout
        // is set.
        setContentView(R.layout.a_recharge);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is still passed on to super afterwards.
        if ((SdkVersionHelper.getSdkInt()<5) && (keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount()==0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

}
