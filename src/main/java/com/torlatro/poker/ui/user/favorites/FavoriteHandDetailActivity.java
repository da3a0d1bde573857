/*
 * Shows one saved poker hand with its name, game, an info line and its list of records, and lets
 * the user rename it, share it as an image, or remove it from favorites and add it back. buildHand
 * packs the extras into a RecordPage, setUp loads the records, and each edit runs under a
 * cancellable progress dialog with its own request tag. Successful edits are not applied on the
 * spot. They are posted on EventBus and applied by the onEventMainThread handlers, which also
 * receive events posted elsewhere and act only when the ids match the hand shown here.
 */
package com.torlatro.poker.ui.user.favorites;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.torlatro.poker.R;
import com.torlatro.poker.api.PokerApi;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.data.RecordPage;
import com.torlatro.poker.model.ItemInfo;
import com.torlatro.poker.notify.payload.FavoriteEvent;
import com.torlatro.poker.notify.payload.PayloadHolder;
import com.torlatro.poker.notify.payload.PayloadId;
import com.torlatro.poker.ui.BaseActivity;
import com.torlatro.poker.ui.common.NameInputView;
import com.torlatro.poker.utils.AppUtils;
import com.torlatro.poker.utils.ResultCallback;
import com.torlatro.poker.utils.TimeFormatUtils;
import com.torlatro.poker.utils.share.ShareDialog;
import com.torlatro.poker.utils.share.ShareImageFactory;
import com.lanmenex.devkit.dialog.BottomDialogBuilder;
import com.lanmenex.devkit.volley.VolleyHelper;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;

// Views, extras and menu items are bound by the generated FavoriteHandDetailActivity_.
public class FavoriteHandDetailActivity extends BaseActivity {

	ListView recordsList;

	TextView nameView;

	TextView gameView;

	TextView infoView;

	int categoryId;

	int handId;

	String handName;

	String gameName;

	int bigBlind;

	int smallBlind;

	MenuItem shareItem;

	MenuItem favoriteItem;

	RecordPage hand;

	VolleyHelper volleyHelper;

	HandRecordAdapter adapter;

	/**
	 * Starts true, so the first toggle sends a remove. Only the event handlers change it.
	 */
	private boolean isFavorite = true;

	/**
	 * The rename dialog and its input view are built once, on first use by showRenameDialog, and
	 * then reused.
	 */
	Dialog dialog;
	NameInputView nameInput;

	private ShareDialog shareHelper;

	/**
	 * Sends the new name for the favorite id held in hand's page index under tag 1, which the
	 * progress cancel listener also uses. On success the dialog closes and a PayloadHolder is
	 * posted, and the title changes only when that event comes back. On error the progress goes
	 * away but the dialog stays open for another try.
	 */
	final void renameHand(String newName) {
		showProgress(R.string.loading, new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				volleyHelper.cancel(1);
				showToast(R.string.request_cancel);

			}
		});
		final String newHandName = newName;
		Request<Void> request = PokerApi.editCollection(hand.getPageIndex(),
				newHandName, new Response.Listener<Void>() {

					@Override
					public void onResponse(Void response) {

						dismissProgress();
						dialog.dismiss();
						EventBus.getDefault().post(
								new PayloadHolder(hand.getPageIndex(),
										newHandName));
					}
				}, new ErrorHandler(this) {
					@Override
					public void showError(int code, String error) {
						super.showError(code, error);
						dismissProgress();
					}
				});

		volleyHelper.execute(request, 1);

	}
	
	/**
	 * The share item exists only after the options menu is created, so earlier calls do nothing.
	 * It is hidden whenever AppUtils reports sharing as disabled.
	 */
	private void updateShareItem() {
		if(shareItem != null) {
			shareItem.setVisible(!AppUtils.isShareDisabled());
		}
	}

	/**
	 * buildHand stores the small blind in score and the big blind in level. With sb 5 and bb 10,
	 * the format string gets 5, 10 and the formatted timestamp.
	 */
	final void updateInfo() {
		infoView.setText(getResources().getString(
				R.string.favorite_hands_info, hand.getScore(),
				hand.getLevel(),
				TimeFormatUtils.formatDateTime(hand.getTimestamp())));
	}

	/**
	 * Favorites the hand by its hand id (count) under tag 3. The reply's id and expire time go out
	 * in a FavoriteEvent, and its handler swaps the page index to the new favorite id.
	 */
	private void addFavorite() {
		showProgress(R.string.loading, new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				volleyHelper.cancel(3);
				showToast(R.string.request_cancel);

			}
		});

		Request<ItemInfo> request = PokerApi.addCollection(hand.getCount(),
				hand.getPageSize(), hand.getTitle(),
				new Response.Listener<ItemInfo>() {
					public void onResponse(ItemInfo info) {
						dismissProgress();
						EventBus.getDefault().post(
								new FavoriteEvent(hand.getCount(), info.getId(),
										info.getExpireTime()));
					}
				}, new ErrorHandler(this) {

					@Override
					public void showError(int code, String error) {
						dismissProgress();
						super.showError(code, error);
						
					}
				});

		volleyHelper.execute(request, 3);
	}

	/**
	 * Deletes the favorite by its page index under tag 2, then posts that index as a PayloadId so
	 * the handler sets isFavorite to false.
	 */
	private void removeFavorite() {
		showProgress(R.string.loading, new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				volleyHelper.cancel(2);
				showToast(R.string.request_cancel);

			}
		});

		Request<Void> request = PokerApi.deleteCollection(
				hand.getPageIndex(), new Response.Listener<Void>() {

					@Override
					public void onResponse(Void response) {
						dismissProgress();
						EventBus.getDefault().post(new PayloadId(hand.getPageIndex()));

					}
				}, new ErrorHandler(this) {

					@Override
					public void showError(int code, String error) {
						dismissProgress();
						super.showError(code, error);
						
					}
				});

		volleyHelper.execute(request, 2);
	}

	/**
	 * Maps the extras onto RecordPage fields: category id to page index, hand id to count, name to
	 * title, game to label, big blind to level and small blind to score. Every other method reads
	 * them back through this mapping.
	 */
	void buildHand() {
		hand = new RecordPage();
		hand.setPageIndex(categoryId);
		hand.setCount(handId);
		hand.setTitle(handName);
		hand.setLabel(gameName);
		hand.setLevel(bigBlind);
		hand.setScore(smallBlind);
	}

	/**
	 * Needs hand already built, since it fills the header from it. The detail request uses this
	 * activity as its tag, the same tag onDestroy cancels.
	 */
	void setUp() {
		shareHelper = new ShareDialog(this);
		EventBus.getDefault().register(this);
		nameView.setText(hand.getTitle());
		gameView.setText(getResources().getString(R.string.in_game, hand.getLabel()));
		updateInfo();
		volleyHelper = VolleyHelper.getInstance(this);
		adapter = new HandRecordAdapter(this, new ArrayList<>());
		recordsList.setAdapter(adapter);
		Request<RecordPage> request = PokerApi.getHandDetail(hand,
				new Response.Listener<RecordPage>() {

					@Override
					public void onResponse(RecordPage page) {
						// The share item is refreshed on both success and error, so its visibility
						// is set even when the load fails.
						updateShareItem();
						adapter.setItems(page.getRecords());
						// updateInfo reads hand, not page, so only fields held on hand reach the
						// info line.
						updateInfo();

					}
				}, new ErrorHandler(this){

					@Override
					public void showError(int code, String error) {
						updateShareItem();
						super.showError(code, error);
						
					}
					
				});
		volleyHelper.execute(request, this);
	}

	/**
	 * Does nothing until hand exists. Each show resets the input to the current title, so text
	 * typed before a cancel does not linger.
	 */
	void showRenameDialog() {

		if (hand == null) {
			return;
		}

		if (dialog == null) {
			nameInput = new NameInputView(this);
			nameInput.setCommonCallback(new ResultCallback<String>() {

				@Override
				public void onSuccess(String result) {
					// An empty name keeps the dialog open with an error and sends nothing.
					if (TextUtils.isEmpty(result)) {
						nameInput.setError(R.string.name_required);
					} else {
						renameHand(result);
					}
				}

				@Override
				public void onError(String error) {
					// This callback's error path just closes the dialog.
					dialog.dismiss();
				}
			});
			nameInput.setMaxLength(20);
			nameInput.getEt_name().setHint(R.string.hand_name_hint);
			dialog = new BottomDialogBuilder(this).setGravity(Gravity.CENTER)
					.setCancelable(false).setCanceledOnTouchOutside(false)
					.setContentView(nameInput).build();
		}

		nameInput.setName(hand.getTitle());
		dialog.show();

	}

	void toggleFavorite() {

		if (hand == null) {
			return;
		}
		
		if(isFavorite) {
			removeFavorite();
		} else {
			addFavorite();
		}

	}

	/**
	 * The share image is built from hand on the calling thread, between showing and dismissing the
	 * progress dialog.
	 */
	void share() {
		if (hand == null) {
			return;
		}
		showProgress(R.string.loading);
		Bitmap bitmap = ShareImageFactory.createHandRecordImage(this, hand);
		dismissProgress();
		shareHelper.setShareContent(R.string.text_share, bitmap);
		shareHelper.show2();
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results from activities started through the share dialog are passed back to it.
		shareHelper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		volleyHelper.cancel(this);
		super.onDestroy();
	}

	/**
	 * Applies a rename only when the event id equals this hand's favorite id (page index).
	 */
	public void onEventMainThread(PayloadHolder holder) {
		if (hand != null && hand.getPageIndex() == holder.getId()) {
			hand.setTitle(holder.getName());
			nameView.setText(holder.getName());
		}
	}

	/**
	 * Matches by hand id, because the new favorite id is not known before this event. The page
	 * index then takes the new favorite id, so later rename and remove calls use it, and the
	 * timestamp becomes the expire time from the add reply.
	 */
	public void onEventMainThread(FavoriteEvent event) {
		if (hand != null && hand.getCount() == event.getHandId()) {
			isFavorite = true;
			favoriteItem.setTitle(getResources().getString(R.string.unfavorite));
			hand.setPageIndex(event.getFavoriteId());
			hand.setTimestamp(event.getTimestamp());
			updateInfo();
		}

	}

	/**
	 * Matches by favorite id. The page index keeps that old id until a later add replaces it.
	 */
	public void onEventMainThread(PayloadId event) {

		if (hand != null && hand.getPageIndex() == event.getId()) {
			isFavorite = false;
			favoriteItem.setTitle(getResources().getString(R.string.favorite));
		}
	}

	@Override
	protected void onResume() {
		updateShareItem();
		super.onResume();
	}
	
	

}
