package com.torlatro.poker.ui.clubs;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torlatro.poker.R;
import com.torlatro.poker.ui.common.ActionBarView;
import com.torlatro.poker.ui.common.ListViewForScrollView;
import com.torlatro.poker.ui.common.SearchAbleEditText;
import org.a.a.b.a_2;
import org.a.a.b.b_2;
import org.a.a.b.c_2;
import org.rallalin.d_2;

/**
 * Binds ClubSearchActivity to activity_club_search and fills its view fields.
 */
public final class ClubSearchActivity_ extends ClubSearchActivity implements a_2, b_2 {

    private final c_2 annotationHelper = new c_2();


    public static ClubSearchIntentBuilder intentBuilder(Context context) {
        return new ClubSearchIntentBuilder(context);
    }

    private void initAnnotations(Bundle paramBundle) {
        c_2.a((b_2) this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned value is restored right after super.onCreate, so the swap only covers base
        // creation.
        c_2 previousNotifier = c_2.a(annotationHelper);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.a(previousNotifier);
        // Setting the layout leads to a(), which ends in readBackName(). All four view fields must
        // be assigned before that call.
        setContentView(R.layout.activity_club_search);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Only the first back press, not repeats, calls onBackPressed, and only while d_2.a() is
        // below 5. super still receives the event.
        if ((d_2.a() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (keyEvent.getRepeatCount() == 0))
            onBackPressed();
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void a(a_2 paramViewFinder) {
        actionBar = (ActionBarView) paramViewFinder.findViewById(R.id.actionBar);
        searchView = (SearchAbleEditText) paramViewFinder.findViewById(R.id.searchView);
        regionView = (RecyclerView) paramViewFinder.findViewById(R.id.regionView);
        clubListView = (ListViewForScrollView) paramViewFinder.findViewById(R.id.listView);
        readBackName();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The handover comes after the base call so the content view is already in place; all
        // three overloads do this.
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
}
