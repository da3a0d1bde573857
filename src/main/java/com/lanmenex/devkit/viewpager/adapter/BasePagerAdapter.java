/*
 * Counts pages from the item list it was given and creates each page on demand in instantiateItem.
 * Each page is built with newView, filled with bindView and added to the pager's container. The
 * page view itself is the key ViewPager keeps, so isViewFromObject compares by identity and
 * destroyItem removes that same view.
 */
package com.lanmenex.devkit.viewpager.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager adapter with one page per item: newView builds the page, bindView fills it. A tap on a page
 * goes to the item-click listener, if one is set.
 */
public abstract class BasePagerAdapter<T> extends PagerAdapter {
    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item);
    }

    protected Activity activity;
    protected List<T> items;
    private OnItemClickListener<T> onItemClickListener;

    public BasePagerAdapter(Activity activity, List<T> items) {
        this.activity = activity;
        // Keeps the caller's list as given; getCount reads its current size on every call.
        this.items = items;
    }

    protected abstract View newView(int position, ViewGroup parent);

    protected abstract void bindView(View view, T item);

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Under InfinitePagerAdapter this position has already been reduced modulo the real count.
        final T item = items.get(position);
        View view = newView(position, container);
        bindView(view, item);
        // The listener captures position and item when the page is created, so a page reports the
        // item it was built for even if the list changes later. The item-click listener is read at
        // click time, so one set after pages exist still works.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) onItemClickListener.onItemClick(position, item);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
