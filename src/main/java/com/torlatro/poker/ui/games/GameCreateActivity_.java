/*
 * Binds the create screen's views, its click handler and its intent extra before its setup runs.
 * onCreate installs this activity's notifier, registers with it and reads the serializable "chat"
 * extra as a TableRecord. It then runs the base onCreate, restores the previous notifier and sets
 * the layout. Setting the layout notifies the listener, so onViewChanged looks up fifteen views,
 * wires the confirm button and calls readBackName last, when every field it touches is bound.
 * setIntent reloads only the extra.
 */
package com.torlatro.poker.ui.games;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.torlatro.poker.R;
import com.torlatro.poker.model.TableRecord;
import com.torlatro.poker.ui.common.ActionBarView;
import com.torlatro.poker.ui.common.RangeSeekBar;
import com.lanmenex.devkit.view.ClearableEditText;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GameCreateActivity_
    extends GameCreateActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }

    public static GameCreateIntentBuilder intentBuilder(Context context) {
        return new GameCreateIntentBuilder(context);
    }

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    private void loadExtras() {
        // Without extras or a "chat" key, chat stays null. createGame then sends club id 0 with
        // table type 2, and onGameCreated opens a quick chat.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ == null) {
            return ;
        }
        if (extras_.containsKey("chat")) {
            chat = ((TableRecord) extras_.getSerializable("chat"));
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the field's type. A layout whose view types differ fails here
        // with a cast error, and a missing id leaves the field null.
        buyInChipsMulti = ((RangeSeekBar) hasViews.findViewById(R.id.buyIn_Chips_multi));
        blindLevelView = ((RangeSeekBar) hasViews.findViewById(R.id.blindLevelView));
        continueHour = ((RangeSeekBar) hasViews.findViewById(R.id.continueHour));
        continueHourAdvance = ((RangeSeekBar) hasViews.findViewById(R.id.continueHourAdvance));
        diamondsNeed = ((TextView) hasViews.findViewById(R.id.diamonds_need));
        advanceLayout = hasViews.findViewById(R.id.advanceLayout);
        diamondsBalance = ((TextView) hasViews.findViewById(R.id.diamonds_balance));
        chipsValue = ((TextView) hasViews.findViewById(R.id.chips_value));
        balanceValue = ((TextView) hasViews.findViewById(R.id.balance_value));
        advanceChk = ((CheckedTextView) hasViews.findViewById(R.id.advanceChk));
        bbValue = ((TextView) hasViews.findViewById(R.id.bb_value));
        actionBar = ((ActionBarView) hasViews.findViewById(R.id.actionBar));
        gameName = ((ClearableEditText) hasViews.findViewById(R.id.gameName));
        feeValue = ((TextView) hasViews.findViewById(R.id.fee_value));
        advancedValueLayout = hasViews.findViewById(R.id.advancedValueLayout);
        View view;
        // The button is optional. Without a confirmCreate view, nothing calls onConfirmCreate.
        view = hasViews.findViewById(R.id.confirmCreate);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    GameCreateActivity_.this.onConfirmCreate();
                }

            }
            );
        }
        // Called only after every field above is set, since it reads them all.
        readBackName();
    }

    public void onCreate(Bundle savedInstanceState) {
        // Installing the notifier before initInjections and restoring it after super.onCreate ties
        // only this activity's views to this listener.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_create_game);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the back key is sent to onBackPressed by hand. The base handler still
        // runs afterwards.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount()==0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode,event);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant rebinds the views and runs readBackName again.
        injectionHelper.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        injectionHelper.notifyViewChanged(this);
    }

    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

}
