/*
 * Pages through VenueInfo entries, building one ClubStatView_ per position from the adapter's
 * activity and filling it via bindClub.
 */
package com.torlatro.poker.ui.stat;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.torlatro.poker.model.VenueInfo;
import com.lanmenex.devkit.viewpager.adapter.BasePagerAdapter;

import java.util.List;

public class ClubStatAdapter extends BasePagerAdapter<VenueInfo> {
    public ClubStatAdapter(Activity context, List<VenueInfo> list) {
        super(context, list);
    }

    @Override
    protected View newView(int position, ViewGroup parent) {
        return ClubStatView_.build(activity);
    }

    /**
     * The view comes from newView, so the cast to ClubStatView holds.
     */
    @Override
    protected void bindView(View view, VenueInfo item) {
        ((ClubStatView) view).bindClub(item);
    }
}
