package com.lanmenex.devkit.resource.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List adapter over a list of items. Subclasses either override getView(int, View, ViewGroup)
 * themselves, or build a row in newView and fill it in bindView (a recycled row skips newView).
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> items = new ArrayList<>();

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public BaseListAdapter(Context context, Collection<? extends T> collection) {
        this.context = context;
        items.addAll(collection);
    }

    protected View newView(int position, ViewGroup parent) {
        return null;
    }

    protected void bindView(int position, View view, T item) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(position, parent);
        bindView(position, view, getItem(position));
        return view;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<T> getItems() {
        return items;
    }

    /** Replaces the items with a copy of the given ones (null leaves the list empty). */
    public void setItems(Collection<? extends T> collection) {
        items.clear();
        if (collection != null) items.addAll(collection);
        notifyDataSetChanged();
    }

    public void addItems(Collection<? extends T> collection) {
        items.addAll(collection);
        notifyDataSetChanged();
    }

    public void insertItem(int position, T item) {
        items.add(position, item);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        items.remove(item);
        notifyDataSetChanged();
    }
}
