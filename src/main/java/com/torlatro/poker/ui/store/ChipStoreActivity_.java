/*
 * Binds ChipStoreActivity's views and its storeSession extra before the store logic starts.
 * onCreate swaps in its own notifier, registers this activity, reads the extras, and sets the
 * store layout. Each setContentView override notifies viewHelper. That runs onViewChanged, which
 * looks up the views, wires the store button and calls init. fromContext and fromFragment return
 * intent builders for starting the activity.
 */
package com.torlatro.poker.ui.store;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatro.poker.R;
import com.torlatro.poker.data.FriendLists;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChipStoreActivity_ extends ChipStoreActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }

    public static ChipStoreIntentBuilder fromFragment(Fragment fragment) {
        return new ChipStoreIntentBuilder(fragment);
    }

    public static ChipStoreIntentBuilder fromContext(Context context) {
        return new ChipStoreIntentBuilder(context);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    private void injectExtras() {
        Bundle args_ = getIntent().getExtras();
        // storeSession is assigned only when the extra is present. Otherwise it keeps its current
        // value, and the render methods finish the activity if that value is null.
        if (args_ != null && args_.containsKey("storeSession")) {
            this.storeSession = ((FriendLists) args_.getSerializable("storeSession"));
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.diamondsText = ((TextView) finder.findViewById(R.id.tv_diamonds));
        this.chipsText = ((TextView) finder.findViewById(R.id.tv_chips));
        this.cardsContainer = ((LinearLayout) finder.findViewById(R.id.ll_cards));
        this.chipsContainer = ((LinearLayout) finder.findViewById(R.id.ll_chips));
        this.expiredText = ((TextView) finder.findViewById(R.id.tv_expried));
        View view = finder.findViewById(R.id.goDiamondsStore);
        // The store button is wired to openRecharge only when the layout contains it.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    ChipStoreActivity_.this.openRecharge();
                }
            });
        }
        // init uses the views bound just above, so it has to come last.
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so the registration stays on
        // viewHelper. setContentView comes after the restore, but it still notifies viewHelper
        // directly.
        OnViewChangedNotifier oldHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldHelper);
        setContentView(R.layout.a_chip_store);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, the first back key press calls onBackPressed. The key event is still
        // passed on to the superclass.
        if (SdkVersionHelper.getSdkInt() < 5) if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) onBackPressed();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent re-reads the extras, so storeSession follows the latest intent.
        injectExtras();
    }
}
