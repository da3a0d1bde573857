/*
 * A generated subclass that binds the parent's extras, views, menu items and handlers. onCreate
 * reads the extras and calls buildHand before super.onCreate. setContentView then fires
 * onViewChanged, which assigns the views and calls setUp, so hand exists by the time setUp runs.
 * Menu selections are routed to share and toggleFavorite.
 */
package com.torlatro.poker.ui.user.favorites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.torlatro.poker.R;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FavoriteHandDetailActivity_ extends FavoriteHandDetailActivity implements HasViews, OnViewChangedListener {

    /**
     * setContentView fires this notifier. onCreate makes it the current one while init registers
     * this activity as its listener.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }

    public static FavoriteHandDetailIntentBuilder intent(Context context) {
        return new FavoriteHandDetailIntentBuilder(context);
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
        buildHand();
    }

    /**
     * Each extra is read only if present, so a missing key leaves its field at the default: null
     * for the names and zero for the numbers.
     */
    private void injectExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_ .containsKey("handName")) {
                handName = extras_ .getString("handName");
            }
            if (extras_ .containsKey("gameName")) {
                gameName = extras_ .getString("gameName");
            }
            if (extras_ .containsKey("bb")) {
                bigBlind = extras_ .getInt("bb");
            }
            if (extras_ .containsKey("sb")) {
                smallBlind = extras_ .getInt("sb");
            }
            if (extras_ .containsKey("cId")) {
                categoryId = extras_ .getInt("cId");
            }
            if (extras_ .containsKey("handId")) {
                handId = extras_ .getInt("handId");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recordsList = ((ListView) hasViews.findViewById(R.id.lv_handRecords));
        nameView = ((TextView) hasViews.findViewById(R.id.tv_name));
        gameView = ((TextView) hasViews.findViewById(R.id.tv_game));
        infoView = ((TextView) hasViews.findViewById(R.id.tv_info));
        // Tapping the name opens the rename dialog.
        if (nameView!= null) {
            nameView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    showRenameDialog();
                }
            });
        }
        // setUp runs only after the four views are assigned, because it writes into them.
        setUp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap lasts only for init, so the registration in init goes to this activity's
        // notifier, and the previous notifier is back before setContentView.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(R.layout.a_favorite_hand_detail);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_favorite_hand, menu);
        // These items stay null until this runs. The parent uses them for the share visibility and
        // the favorite title.
        favoriteItem = menu.findItem(R.id.toggleFavorite);
        shareItem = menu.findItem(R.id.share);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK 5 is a first back press routed to onBackPressed by hand.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean getResult = true;
        // The parent handles the item first. Otherwise the two menu ids are dispatched, and any
        // other id returns false.
        if (!super.onOptionsItemSelected(item)) {
            switch(item.getItemId()) {
                case R.id.share:
                    share();
                    break;
                case R.id.toggleFavorite:
                    toggleFavorite();
                    break;
                default:
                    getResult = false;
            }
        }
        return getResult;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only the extra fields are refreshed. hand is built once in init, so a new intent does
        // not change what is shown.
        injectExtras();
    }

}
