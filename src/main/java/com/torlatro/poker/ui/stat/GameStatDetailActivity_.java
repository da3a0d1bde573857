/*
 * Activity subclass that Android actually starts for the table detail screen. It reads intent
 * extras, sets the layout, assigns the parent's view fields and sends menu and click events to the
 * parent's methods. In onCreate, extras are read and the title is set before super.onCreate, so
 * setupActionBar already sees tableName. setContentView then calls notifyViewChanged on injector_,
 * which reaches onViewChanged; that method binds the fields and ends with initHelpers, which
 * starts the load.
 */
package com.torlatro.poker.ui.stat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.torlatro.poker.R;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GameStatDetailActivity_ extends GameStatDetailActivity implements HasViews, OnViewChangedListener
{

    @SuppressWarnings("unused")
    public static GameStatDetailIntentBuilder builder(Context context) {
        return new GameStatDetailIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes injector_ current and returns the previous notifier, so the
        // listener registered in init_ goes to injector_. The previous notifier is restored after
        // super.onCreate.
        OnViewChangedNotifier currentInjector = OnViewChangedNotifier.replaceNotifier(injector_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(currentInjector);
        // This runs after the notifier is restored and fires onViewChanged. All three
        // setContentView overloads do the same, so any later call rebinds the fields and runs
        // initHelpers again, which reloads the data.
        setContentView(R.layout.a_game_stat_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
        setupActionBar();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(final View view) {
        super.setContentView(view);
        injector_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector_.notifyViewChanged(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result_ = true;
        // The parent gets the first chance to handle the item. After that only the share id is
        // handled here, and any other id returns false.
        if (super.onOptionsItemSelected(item)) {
            // alert the super class event was handled
            return true;
        } else {
            switch (item.getItemId()) {

                case R.id.share:
                    takeScreenshot();
                    result_ = true;
                    break;

                default:
                    result_ = false;
                    break;

            }
        }
        return result_;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The share item is kept so that updateShareMenu can toggle it. Until the next update it
        // keeps the visibility declared in menu_share.
        getMenuInflater().inflate(R.menu.menu_share, menu);
        shareMenuItem = menu.findItem(R.id.share);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * A missing extra leaves the field at its default, so tableId stays 0 and tableName stays
     * null.
     */
    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("tableId")) {
                tableId = extras_.getInt("tableId");
            }
            if (extras_.containsKey("tableName")) {
                tableName = extras_.getString("tableName");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // devices before API level 5 have no onBackPressed dispatch of their own
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        // The key is still passed to the parent on every API level.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Extras are read again so that a new intent replaces tableId and tableName; the next
        // loadData, for example through retry, uses the new id.
        super.setIntent(newIntent);
        injectExtras();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        sharkName = (TextView) finder.findViewById(R.id.tv_sharkName);
        fishName = (TextView) finder.findViewById(R.id.tv_fishName);
        fishAvatar = (NetworkImageView) finder.findViewById(R.id.iv_fishAvatar);
        sharkAvatar = (NetworkImageView) finder.findViewById(R.id.iv_sharkAvatar);
        totalBuyIn = (TextView) finder.findViewById(R.id.tv_totalBuyIn);
        richAvatar = (NetworkImageView) finder.findViewById(R.id.iv_richAvatar);
        gameInfo = (TextView) finder.findViewById(R.id.tv_gameInfo);
        totalDuration = (TextView) finder.findViewById(R.id.tv_totalDur);
        shareLogo = (ImageView) finder.findViewById(R.id.iv_share_logo);
        richName = (TextView) finder.findViewById(R.id.tv_richName);
        membersLayout = (LinearLayout) finder.findViewById(R.id.ll_members);
        selfAvatar = (NetworkImageView) finder.findViewById(R.id.iv_selfAvatar);
        rootView = (LinearLayout) finder.findViewById(R.id.ll_rootView);
        totalHands = (TextView) finder.findViewById(R.id.tv_totalHands);
        View view_errorInfo = finder.findViewById(R.id.errorInfo);
        if (view_errorInfo != null) {
            view_errorInfo.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    retry();
                }
            });
        }
        initHelpers();
    }

    /**
     * Instance fields are initialised before any lifecycle method runs, so injector_ already
     * exists when onCreate installs it.
     */
    private final OnViewChangedNotifier injector_ = new OnViewChangedNotifier();

    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }
}
