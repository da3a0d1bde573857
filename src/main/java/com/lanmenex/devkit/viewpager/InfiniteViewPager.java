package com.lanmenex.devkit.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.lanmenex.devkit.viewpager.adapter.InfinitePagerAdapter;

/**
 * A ViewPager for an InfinitePagerAdapter: it starts in the middle of the repeated pages, so the user
 * can swipe both ways, and turns to the next page every TURN_MS while it has more than one real
 * page. release() stops the turning.
 */
public class InfiniteViewPager extends ViewPager {
    static final long TURN_MS = 5000;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            setCurrentItem(getCurrentItem() + 1);
            postDelayed(this, TURN_MS);
        }
    };

    public InfiniteViewPager(Context context) {
        super(context);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        release();
        super.setAdapter(adapter);
        if (adapter instanceof InfinitePagerAdapter && ((InfinitePagerAdapter) adapter).getRealCount() > 0) {
            setCurrentItem(adapter.getCount() / 2, false);
            if (((InfinitePagerAdapter) adapter).getRealCount() > 1) postDelayed(turn, TURN_MS);
        }
    }

    public void release() {
        removeCallbacks(turn);
    }
}
