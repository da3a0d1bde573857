/*
 * Subclass of GameEndStatActivity that reads the launch extras, binds the views and runs setup.
 * onCreate swaps in its own notifier while init registers the activity and reads screenshotUri and
 * tableId from the intent, then sets the v_game_end_statistic layout. Each setContentView overload
 * notifies, so onViewChanged assigns every view field, wires the close button to closeWithReport
 * and calls setup. setIntent rereads the extras when a new intent is set.
 */
package com.torlatro.poker.ui.stat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.torlatro.poker.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GameEndStatActivity_ extends GameEndStatActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }

    public static GameEndStatIntentBuilder intentFor(Context context) {
        return new GameEndStatIntentBuilder(context);
    }

    // 注册视图绑定回调并读取启动参数
    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Extras are read here, before setContentView, so tableId and screenshotUri are ready when
        // onViewChanged calls setup.
        readExtras();
    }

    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        // A missing key leaves its field unchanged, so an absent tableId stays 0 and setup closes
        // the screen.
        if (extras != null) {
            if (extras.containsKey("screenshotUri")) {
                this.screenshotUri = ((Uri) extras.getParcelable("screenshotUri"));
            }
            if (extras.containsKey("tableId")) {
                this.tableId = extras.getInt("tableId");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.richAvatar = ((NetworkImageView) finder.findViewById(R.id.iv_richAvatar));
        this.fishName = ((TextView) finder.findViewById(R.id.tv_fishName));
        this.background = finder.findViewById(R.id.view);
        this.sharkAvatar = ((NetworkImageView) finder.findViewById(R.id.iv_sharkAvatar));
        this.sharkName = ((TextView) finder.findViewById(R.id.tv_sharkName));
        this.selfAvatar = ((NetworkImageView) finder.findViewById(R.id.iv_selfAvatar));
        this.changeChips = ((TextView) finder.findViewById(R.id.tv_change_chips));
        this.richName = ((TextView) finder.findViewById(R.id.tv_richName));
        this.totalHands = ((TextView) finder.findViewById(R.id.tv_totalHands));
        this.maxPot = ((TextView) finder.findViewById(R.id.tv_maxPot));
        this.totalBuyIn = ((TextView) finder.findViewById(R.id.tv_totalBuyIn));
        this.membersLayout = ((LinearLayout) finder.findViewById(R.id.ll_members));
        this.fishAvatar = ((NetworkImageView) finder.findViewById(R.id.iv_fishAvatar));
        // The close control may be absent from the layout; then closeWithReport has no trigger
        // from this screen.
        View view = finder.findViewById(R.id.close);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameEndStatActivity_.this.closeWithReport();
                }
            });
        }
        // setup runs last, after every view field is assigned, because it sets the background and
        // starts the request whose response fills those views.
        setup();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap wraps init and super.onCreate so the registration lands on this activity's
        // notifier; the previous notifier is back in place before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.v_game_end_statistic);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK version 5, a first press of key code 4, the back key, calls onBackPressed; the
        // superclass still receives every key.
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        this.injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setIntent(Intent intent) {
        // Only the fields are refreshed; setup does not run again here, so the shown statistics
        // still belong to the earlier table.
        super.setIntent(intent);
        readExtras();
    }
}
