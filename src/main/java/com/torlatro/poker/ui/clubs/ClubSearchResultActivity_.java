package com.torlatro.poker.ui.clubs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.poker.R;
import com.torlatro.poker.ui.common.ActionBarView;
import org.a.a.b.a_2;
import org.a.a.b.b_2;
import org.a.a.b.c_2;
import org.rallalin.d_2;

public final class ClubSearchResultActivity_ extends ClubSearchResultActivity implements a_2, b_2 {

    private final c_2 annotationHelper = new c_2();


    public static ClubSearchResultIntentBuilder intentBuilder(Context context) {
        return new ClubSearchResultIntentBuilder(context);
    }

    private void initAnnotations(Bundle paramBundle) {
        c_2.a((b_2) this);
        // Extras are read before super.onCreate, so keyword and regionId are set by the time
        // readBackName runs.
        injectExtras();
    }

    /**
     * Missing keys leave a field as it was: keyword stays null and regionId stays 0. setIntent
     * also calls this.
     */
    private void injectExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("filter"))
                keyword = bundle.getString("filter");
            if (bundle.containsKey("regionId"))
                regionId = bundle.getInt("regionId");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        c_2 previousNotifier = c_2.a(annotationHelper);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.a(previousNotifier);
        // Inflating the layout leads to a(), which calls readBackName() and so issues the first
        // request.
        setContentView(R.layout.activity_search_clubs);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Key code 4 is KEYCODE_BACK. The first press calls onBackPressed only while d_2.a() is
        // below 5, and super still gets the event.
        if ((d_2.a() < 5) && (keyCode == 4) && (keyEvent.getRepeatCount() == 0))
            onBackPressed();
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void a(a_2 paramViewFinder) {
        actionBar = (ActionBarView) paramViewFinder.findViewById(R.id.actionBar);
        listView = (PullToRefreshListView) paramViewFinder.findViewById(R.id.listView);
        readBackName();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.annotationHelper.a((a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.annotationHelper.a((a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.annotationHelper.a((a_2) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only the fields change; results already shown are not reloaded.
        injectExtras();
    }
}
