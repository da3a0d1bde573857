/*
 * Adapts HandInfo records to a list. New rows are HandRecordView_ instances built for the context,
 * and binding casts each row back to HandRecordView and passes it the record.
 */
package com.torlatro.poker.ui.user.favorites;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torlatro.poker.model.HandInfo;
import com.lanmenex.devkit.resource.adapter.BaseListAdapter;

import java.util.Collection;

public class HandRecordAdapter extends BaseListAdapter<HandInfo> {

  public HandRecordAdapter(Context context, Collection<? extends HandInfo> collection) {
    super(context, collection);
  }

  @Override
  public View newView(int position, ViewGroup parent) {
    return HandRecordView_.build(context);
  }

  @Override
  public void bindView(int position, View view, HandInfo item) {
    ((HandRecordView) view).bind(item);
  }

}
