// Stand-in for the PullToRefresh fork's pinned-header section adapter (items grouped under their Indexable keys).
package com.handmark.pulltorefresh.library.extras.pinnedheaderlistview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class BaseIndexSectionAdapter<T extends Indexable> extends BaseAdapter {
    private static final int TYPE_SECTION = 0, TYPE_ITEM = 1;

    protected final Activity context;
    protected final List<T> rawData;
    private final Comparator<String> comparator;
    private final List<Object> rows = new ArrayList<Object>();
    private final List<String> keys = new ArrayList<String>();

    public BaseIndexSectionAdapter(Activity context, List<T> rawData) {
        this(context, rawData, null);
    }

    public BaseIndexSectionAdapter(Activity context, List<T> rawData, Comparator<String> comparator) {
        this.context = context;
        this.rawData = rawData;
        this.comparator = comparator;
        buildSections();
    }

    protected abstract View newSectionView(int position, ViewGroup parent);

    protected abstract View newItemView(int position, ViewGroup parent);

    protected abstract void bindSectionData(View view, String key);

    protected abstract void bindItemData(View view, T item);

    /** Section keys in list order. */
    public String[] getKeys() {
        return keys.toArray(new String[keys.size()]);
    }

    /** List position of the key's section header, -1 when no item has that key. */
    public int getKeyIndex(String key) {
        return rows.indexOf(key);
    }

    public boolean isSection(int position) {
        return getItemViewType(position) == TYPE_SECTION;
    }

    private void buildSections() {
        Map<String, List<T>> sections = comparator == null ? new LinkedHashMap<String, List<T>>()
                : new TreeMap<String, List<T>>(comparator);
        if (rawData != null) {
            for (T item : rawData) {
                String key = item.getIndex();
                List<T> section = sections.get(key);
                if (section == null) {
                    section = new ArrayList<T>();
                    sections.put(key, section);
                }
                section.add(item);
            }
        }
        rows.clear();
        keys.clear();
        for (Map.Entry<String, List<T>> e : sections.entrySet()) {
            keys.add(e.getKey());
            rows.add(e.getKey());
            rows.addAll(e.getValue());
        }
    }

    @Override
    public void notifyDataSetChanged() {
        buildSections();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof String ? TYPE_SECTION : TYPE_ITEM;
    }

    @Override
    public boolean isEnabled(int position) {
        return !isSection(position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (isSection(position)) {
            View view = convertView != null ? convertView : newSectionView(position, parent);
            bindSectionData(view, (String) rows.get(position));
            return view;
        }
        View view = convertView != null ? convertView : newItemView(position, parent);
        bindItemData(view, (T) rows.get(position));
        return view;
    }
}
