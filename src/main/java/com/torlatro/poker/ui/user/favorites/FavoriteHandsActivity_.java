/*
 * Wires the layout to the parent activity. onCreate installs its own notifier while the parent's
 * onCreate runs, then setContentView notifies it, and onViewChanged assigns the list view and
 * calls init. Every setContentView overload notifies, so init runs again after each of them.
 */
package com.torlatro.poker.ui.user.favorites;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torlatro.poker.R;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FavoriteHandsActivity_
  extends FavoriteHandsActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  @Override
  public android.view.View findViewById(int id) {
    return super.findViewById(id);
  }

  public static FavoriteHandsActivityBuilder build(Context context) {
    return new FavoriteHandsActivityBuilder(context);
  }

  /**
   * Despite the name, it only registers this activity as a view listener on whichever notifier is
   * installed, and onCreate has swapped that to injector.
   */
  private void injectExtras(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // listView is assigned before init, which sets the adapter on it.
    this.listView = ((ListView) hasViews.findViewById(R.id.lv_hands));
    this.init();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous notifier is restored before setContentView, but the listener stays registered
    // on injector, which setContentView then notifies.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
    injectExtras(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.a_favorite_hands);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back key handling for API levels below 5
    if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == 4)&&(event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    injector.notifyViewChanged(this);
  }
}
