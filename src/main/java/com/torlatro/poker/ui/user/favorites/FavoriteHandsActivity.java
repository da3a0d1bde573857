/*
 * Work starts in init, which runs once the list view is assigned. A successful delete does not
 * touch the list directly: it posts a PayloadId, and this activity's own PayloadId handler removes
 * the row. Loads are tagged with the activity and deletes with 1008, and the progress dialog's
 * cancel uses that delete tag.
 */
package com.torlatro.poker.ui.user.favorites;

import android.content.DialogInterface;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.torlatro.poker.R;
import com.torlatro.poker.api.PokerApi;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.model.ItemInfo;
import com.torlatro.poker.notify.payload.PayloadId;
import com.torlatro.poker.notify.payload.FavoriteEvent;
import com.torlatro.poker.ui.BaseActivity;
import com.lanmenex.devkit.volley.VolleyHelper;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * Lists the user's favorited hands. It loads them from the server at start, drops a row when its
 * delete succeeds, and reloads on FavoriteEvent.
 */
public class FavoriteHandsActivity extends BaseActivity {

  /**
   * Assigned by the subclass from the layout before init runs; init sets the adapter and listeners
   * on it.
   */
  ListView       listView;

  VolleyHelper   volleyHelper;
  FavoriteHandAdapter adapter;

  /**
   * Must run after listView is set. It registers with the bus, creates the empty adapter, wires
   * clicks and the context menu, and finally starts the first load.
   */
  void init() {

    EventBus.getDefault().register(this);

    volleyHelper = VolleyHelper.getInstance(this);
    adapter = new FavoriteHandAdapter(this, new ArrayList<ItemInfo>());
    listView.setAdapter(adapter);

    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's fields are mapped to extras: id becomes cId, limit the hand id, name the hand
        // name, icon URL the game name, and price and discount the small and big blinds.
        ItemInfo gameHand = (ItemInfo) adapter.getItem(position);
        FavoriteHandDetailActivity_.intent(FavoriteHandsActivity.this).setCId(gameHand.getId())
            .setHandId(gameHand.getLimit()).setHandName(gameHand.getName())
            .setGameName(gameHand.getIconUrl())
            .setSmallBlind(gameHand.getPrice()).setBigBlind(gameHand.getDiscount())
            .start();
      }
    });

    // A long-press on a row then builds its menu in onCreateContextMenu.
    registerForContextMenu(listView);
    loadHands();
  }

  /**
   * On success the server's result replaces the adapter's whole list; the error handler just
   * defers to the base handling. The request is tagged with the activity so onDestroy can cancel
   * it.
   */
  private void loadHands() {
    Request<ArrayList<ItemInfo>> request = PokerApi.getCollections(
        new Response.Listener<ArrayList<ItemInfo>>() {
          @Override
          public void onResponse(ArrayList<ItemInfo> result) {
            adapter.setItems(result);
          };
        }, new ErrorHandler(this) {
          @Override
          public void showError(int code, String message) {
            super.showError(code, message);
          };
        });

    volleyHelper.execute(request, this);
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    // Item id 1 is the only entry, and onContextItemSelected matches on that id.
    menu.add(Menu.NONE, 1, Menu.NONE, R.string.delete_hand);
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    boolean ret = false;

    // targetView is the row the menu was opened on. The adapter only builds FavoriteHandItemView_
    // rows, so the cast holds and getGameHand returns the item bound to that row.
    AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
    FavoriteHandItemView handItemView = (FavoriteHandItemView) info.targetView;

    if (item.getItemId() == 1) {
      deleteHand(handItemView.getGameHand());
      ret = true;
    }
    else {
      ret = super.onContextItemSelected(item);
    }

    return ret;
  }

  private void deleteHand(final ItemInfo gameHand) {

    // Cancelling the dialog cancels the delete by tag 1008, which has to match the tag passed to
    // execute below.
    showProgress(R.string.loading, new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        volleyHelper.cancel(Integer.valueOf(1008));
        showToast(R.string.request_cancel);
      }
    });
    Request<Void> request = PokerApi.deleteCollection(
        gameHand.getId(), new Response.Listener<Void>() {
          @Override
          public void onResponse(Void result) {
            dismissProgress();
            // The posted PayloadId reaches onEventMainThread(PayloadId) in this activity, which
            // drops the row with the same id.
            EventBus.getDefault().post(new PayloadId(gameHand.getId()));
          };
        }, new ErrorHandler(this) {
          @Override
          public void showError(int code, String message) {
            dismissProgress();
            super.showError(code, message);
          };
        });

    volleyHelper.execute(request, Integer.valueOf(1008));
  }

  /**
   * Reloads only once init has created the adapter.
   */
  public void onEventMainThread(FavoriteEvent payload) {
    if (adapter != null) {
      loadHands();
    }
  }

  /**
   * Removes the first item whose id matches and returns at once, so iteration never continues over
   * the list it just changed. Any later item with the same id stays.
   */
  public void onEventMainThread(PayloadId payload) {
    if (adapter != null && !adapter.getItems().isEmpty()) {
      for (ItemInfo gameHand : adapter.getItems()) {
        if (gameHand.getId() == payload.getId()) {
          adapter.remove(gameHand);
          return;
        }
      }
    }
  }

  /**
   * Unregisters so the bus stops delivering to this activity, and cancels requests tagged with it.
   */
  @Override
  protected void onDestroy() {
    EventBus.getDefault().unregister(this);
    volleyHelper.cancel(this);
    super.onDestroy();
  }
}
