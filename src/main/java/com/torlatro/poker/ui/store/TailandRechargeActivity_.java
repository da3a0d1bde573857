/*
 * Binds the views of TailandRechargeActivity once its layout is set. As in RechargeActivity_,
 * onCreate registers this activity with its own notifier, and each setContentView overload
 * notifies it. onViewChanged then looks up the three cash-card views, the pay option views, the
 * loading and root views, and the three flow containers. It attaches click handlers to the cards
 * and finally calls setupPayViews.
 */
package com.torlatro.poker.ui.store;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torlatro.poker.R;
import com.lanmenex.devkit.layout.FlowLayout;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TailandRechargeActivity_
    extends TailandRechargeActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Use this builder to open the screen, so the view binding in this subclass runs.
     */
    public static TailandRechargeIntentBuilder fromContext(Context context) {
        return new TailandRechargeIntentBuilder(context);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // A lookup returns null if the layout lacks that id. Only the three card views, which
        // receive listeners, are null-checked before use.
        happyCardView = ((CashCardView) finder.findViewById(R.id.v_happy));
        trueMoneyCardView = ((CashCardView) finder.findViewById(R.id.v_trueMoney));
        smsView = finder.findViewById(R.id.v_sms);
        lineView = finder.findViewById(R.id.v_line);
        call12CardView = ((CashCardView) finder.findViewById(R.id.v_12call));
        loadingView = finder.findViewById(R.id.pb_loading);
        rootView = finder.findViewById(R.id.rootView);
        googlePayView = finder.findViewById(R.id.v_googlePay);
        googlePayContainer = ((FlowLayout) finder.findViewById(R.id.fl_googlePayContainer));
        smsPayContainer = ((FlowLayout) finder.findViewById(R.id.fl_smsPayContainer));
        linePayContainer = ((FlowLayout) finder.findViewById(R.id.fl_linePayContainer));
        // Each card sends its clicks to the matching handler in TailandRechargeActivity.
        if (trueMoneyCardView!= null) {
            trueMoneyCardView.setOnClickListener(new View.OnClickListener() {


                public void onClick(View argView) {
                    onTrueMoneyClick();
                }

            }
            );
        }
        if (happyCardView!= null) {
            happyCardView.setOnClickListener(new View.OnClickListener() {


                public void onClick(View argView) {
                    onHappyClick();
                }

            }
            );
        }
        if (call12CardView!= null) {
            call12CardView.setOnClickListener(new View.OnClickListener() {


                public void onClick(View argView) {
                    on12CallClick();
                }

            }
            );
        }
        // Runs last, after every field above is assigned, so setupPayViews can use all of them.
        setupPayViews();
    }

    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around initInjection, so this activity registers with
        // its own notifier and the previous one is then restored.
        OnViewChangedNotifier oldInjector = OnViewChangedNotifier.replaceNotifier(injector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldInjector);
        // Setting the layout triggers onViewChanged, so binding and setupPayViews happen here,
        // after super.onCreate.
        setContentView(R.layout.a_tailand_recharge);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Applies only on SDK levels below 5 and only to the first Back press, not key repeats.
        // The key still goes on to super.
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
