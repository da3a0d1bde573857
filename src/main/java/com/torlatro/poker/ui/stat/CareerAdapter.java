/*
 * Fills a list with CareerItemView_ rows, one per TableDetail in the given collection.
 */
package com.torlatro.poker.ui.stat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torlatro.poker.model.TableDetail;
import com.lanmenex.devkit.resource.adapter.BaseListAdapter;

import java.util.Collection;

public class CareerAdapter extends BaseListAdapter<TableDetail> {
    public CareerAdapter(Context context, Collection<? extends TableDetail> collection) {
        super(context, collection);
    }

    @Override
    public View newView(int position, ViewGroup parent) {
        return CareerItemView_.build(context);
    }

    /**
     * Passes each row the previous item's create time as a second value, or 0 for the first row,
     * so row 3 gets item 2's time.
     */
    @Override
    public void bindView(int position, View view, TableDetail item) {
        ((CareerItemView) view).bind(item, position > 0 ? getItem(position - 1).getCreateTime() : 0L);
    }
}
