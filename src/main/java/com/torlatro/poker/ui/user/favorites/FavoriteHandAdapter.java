/*
 * Adapts a collection of ItemInfo rows to a list. Each new row is a FavoriteHandItemView_ built
 * for the adapter's context, and binding casts the row view back and hands it the item.
 */
package com.torlatro.poker.ui.user.favorites;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torlatro.poker.model.ItemInfo;
import com.lanmenex.devkit.resource.adapter.BaseListAdapter;

import java.util.Collection;

public class FavoriteHandAdapter extends BaseListAdapter<ItemInfo> {

  public FavoriteHandAdapter(Context context, Collection<? extends ItemInfo> collection) {
    super(context, collection);
  }

  @Override
  public View newView(int position, ViewGroup parent) {
    return FavoriteHandItemView_.build(context);
  }

  @Override
  public void bindView(int position, View view, ItemInfo item) {
    ((FavoriteHandItemView) view).bind(item);
  }

}
