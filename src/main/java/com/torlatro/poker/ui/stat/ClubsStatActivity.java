/*
 * Loads the club statistics list from the server and shows it in an endlessly looping pager with a
 * dot indicator. loadClubs shows a progress dialog and sends the request through VolleyHelper,
 * tagged with the activity. On success it hands the list to showClubs, which wraps a
 * ClubStatAdapter in an InfinitePagerAdapter. viewPager and indicator must be assigned before the
 * response arrives; onDestroy cancels requests by the same tag and releases the pager.
 */
package com.torlatro.poker.ui.stat;

import android.support.v4.view.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.torlatro.poker.R;
import com.torlatro.poker.model.VenueInfo;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.api2.StatRequests;
import com.torlatro.poker.ui.BaseActivity;
import com.lanmenex.devkit.viewpager.InfiniteViewPager;
import com.lanmenex.devkit.viewpager.adapter.InfinitePagerAdapter;
import com.lanmenex.devkit.viewpager.indicator.CirclePageIndicator;
import com.lanmenex.devkit.volley.VolleyHelper;

import java.util.ArrayList;

public class ClubsStatActivity extends BaseActivity {
    InfiniteViewPager viewPager;

    CirclePageIndicator indicator;

    private VolleyHelper volleyHelper;


    private void showClubs(ArrayList<VenueInfo> clubs) {
        final InfinitePagerAdapter adapter = new InfinitePagerAdapter(new ClubStatAdapter(this, clubs));
        viewPager.setAdapter(adapter);
        // The indicator gets the real club count, not the looped page count, so it shows one dot
        // per club.
        indicator.setPageCount(clubs.size());

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 俱乐部的轮播功能
                if (adapter.getRealCount() == 0) {
                    indicator.setCurrentItem(0);
                } else {
                    indicator.setCurrentItem(position % adapter.getRealCount());
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    void loadClubs() {
        showProgress(R.string.loading);
        volleyHelper = VolleyHelper.getInstance(this);
        Request<ArrayList<VenueInfo>> request = StatRequests.getClubStat(new Response.Listener<ArrayList<VenueInfo>>() {
            @Override
            public void onResponse(ArrayList<VenueInfo> arrayList) {
                dismissProgress();
                showClubs(arrayList);
            }
        }, new ErrorHandler(this) {
            @Override
            public void showError(int errorCode, String errorDesc) {
                // On failure the base handler reports the error and the dialog is closed, leaving
                // the pager without an adapter.
                super.showError(errorCode, errorDesc);
                dismissProgress();
            }
        });

        volleyHelper.execute(request, this);
    }

    @Override
    protected void onDestroy() {
        // volleyHelper is only set in loadClubs, so that must have run; cancelling by the activity
        // tag keeps a late response from touching destroyed views.
        volleyHelper.cancel(this);
        viewPager.release();
        super.onDestroy();
    }
}
