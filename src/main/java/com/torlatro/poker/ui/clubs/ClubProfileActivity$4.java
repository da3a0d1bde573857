package com.torlatro.poker.ui.clubs;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.lanmenex.devkit.viewpager.adapter.InfinitePagerAdapter;

/**
 * Keeps the indicator in step with the endlessly scrolling banner.
 */
class ClubProfileActivity$4
    implements OnPageChangeListener
{

    ClubProfileActivity$4(ClubProfileActivity clubprofileactivity, InfinitePagerAdapter wrapper) {
        activity = clubprofileactivity;
        adapter = wrapper;
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    /**
     * Maps the virtual page to a real one. For example, page 7 with 3 real pages gives dot 1. A
     * real count of 0 is guarded so it never reaches the modulo.
     */
    @Override
    public void onPageSelected(int i) {
        if (adapter.getRealCount() == 0)
            activity.pageIndicator.setCurrentItem(0);
        else
            activity.pageIndicator.setCurrentItem(i % adapter.getRealCount());
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    final ClubProfileActivity activity;
    final InfinitePagerAdapter adapter;
}
