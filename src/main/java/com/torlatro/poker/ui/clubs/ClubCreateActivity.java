/*
 * Screen for creating a club. Setup shows any cached region list, then asks the server for the
 * user's current and maximum club counts and for fresh regions. refreshHoldInfo uses the stored
 * counts to show either the creation form with a submit menu item or a limit notice. Picking an
 * avatar image sends a request whose reply holds the avatar URL. submitCreate sends the name,
 * avatar URL and selected region, then raises the stored club count and closes the screen. Club
 * counts are reloaded on resume and after a PurchaseSignal.
 */
package com.torlatro.poker.ui.clubs;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Response;
import com.torlatro.poker.R;
import com.torlatro.poker.api.ClubApi;
import com.torlatro.poker.api.UserRequests;
import com.torlatro.poker.api2.ApiRequest;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.data.FriendLists;
import com.torlatro.poker.data.IntRange;
import com.torlatro.poker.data.RecordLists;
import com.torlatro.poker.event.ClubNotice;
import com.torlatro.poker.event.purchase.PurchaseSignal;
import com.torlatro.poker.model.Option;
import com.torlatro.poker.model.TitledText;
import com.torlatro.poker.ui.BaseUserActionBarActivity;
import com.torlatro.poker.ui.clubs.adapter.SpinnerAdapter;
import com.torlatro.poker.ui.common.ActionBarView;
import com.torlatro.poker.ui.common.MenuItemView_;
import com.torlatro.poker.ui.store.ChipStoreActivity_;
import com.torlatro.poker.utils.ImageUtils;
import com.lanmenex.devkit.image.ImagePicker;
import com.lanmenex.devkit.image.ImagePickerListener;
import com.lanmenex.devkit.view.ClearableEditText;
import com.lanmenex.devkit.volley.ShapeNetworkImageView;
import com.lanmenex.devkit.volley.VolleyHelper;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 俱乐部创建页面
 *
 */
public class ClubCreateActivity extends BaseUserActionBarActivity {

    View createLayout;
    View limitLayout;
    View upgradeVipView;


    ActionBarView actionBar;

    TextView holdInfoText;

    ClearableEditText clubNameEdit;

    ShapeNetworkImageView avatarView;

    Spinner regionSpinner;

    SpinnerAdapter regionAdapter;

    private ImagePicker imagePicker;


    /**
     * With a free slot only the form shows. Otherwise the limit notice shows, and the upgrade view
     * appears only when the current user's score is exactly 0.
     */
    private void showLimitState(boolean hasSlot) {

        if (hasSlot) {
            createLayout.setVisibility(View.VISIBLE);
            limitLayout.setVisibility(View.GONE);
        } else {

            createLayout.setVisibility(View.GONE);
            limitLayout.setVisibility(View.VISIBLE);
            if (UserPrefs.getCurrentUser().getScore() == 0) {
                upgradeVipView.setVisibility(View.VISIBLE);
            } else {
                upgradeVipView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Region data behind the spinner. submitCreate indexes its primary list with the spinner
     * position, so the spinner must be filled from this same list.
     */
    RecordLists regionList;

    /**
     * Stays null until an avatar reply arrives; if the user submits before that, null is what gets
     * sent.
     */
    String avatarUrl;

    /**
     * Cancelling the progress dialog cancels requests through the shared VolleyHelper. On success,
     * the reply's subtitle becomes avatarUrl and the image view reloads. On error, the parent
     * handler shows the error and then the dialog closes.
     */
    final void createClub(String url) {
        showProgress(R.string.loading, new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                VolleyHelper.getInstance(ClubCreateActivity.this).cancel();
                showToast(R.string.request_cancel);
            }
        });
        ApiRequest<TitledText> request =
                UserRequests.getUserPage(url, new Response.Listener<TitledText>() {
                    @Override
                    public void onResponse(TitledText response) {
                        dismissProgress();
                        avatarUrl = response.subtitle;
                        loadAvatar();
                    }
                }, new ErrorHandler(this) {
                    @Override
                    public void showError(int errorNo, String message) {
                        super.showError(errorNo, message);
                        dismissProgress();
                    }
                });
        VolleyHelper.getInstance(this).execute(request);
    }

    private void initImagePicker() {
        imagePicker = new ImagePicker(this);
        // With cropping on, the picker passes the resulting url to onImagePicked, which hands it
        // to createClub.
        imagePicker.setCropEnabled(true);
        imagePicker.setListener(new ImagePickerListener() {

            @Override
            public void onCancel() {

            }

            @Override
            public void onImagePicked(String url) {
                createClub(url);
            }
        });
    }

    void openImagePicker() {
        imagePicker.open();
    }

    void openChipStore() {
        ChipStoreActivity_.fromContext(this).withSession(new FriendLists()).start();
    }

    /**
     * 提交创建信息
     */
    final void submitCreate() {

        // Without region data there is no list to index with the spinner position, so submission
        // stops here.
        if (null == regionList) {
            showToast(R.string.toast_regions_err);
            return;
        }

        String clubName = clubNameEdit.getText().toString();
        // The spinner position is used as an index into regionList's primary list. This relies on
        // the adapter having been filled from that same list.
        String clubRegion = regionList.getPrimary().get(regionSpinner.getSelectedItemPosition()).getName();

        // The name is checked before the region, and only the first failure is reported.
        if (TextUtils.isEmpty(clubName)) {
            showToast(R.string.toast_club_name_null_err);
        } else if (TextUtils.isEmpty(clubRegion)) {
            showToast(R.string.toast_club_region_null_err);
        } else {
            ClubApi.createClub(ClubCreateActivity.this, clubName, avatarUrl, "", clubRegion,
                    new Response.Listener<Void>() {

                        @Override
                        public void onResponse(Void response) {
                            showToast(getResources()
                                    .getString(R.string.toast_create_club_success));
                            // Keeps the stored count current without another request, for example
                            // 2 becomes 3.
                            UserPrefs.setCurrentClub(UserPrefs.getCurrentClub() + 1);
                            // Posts a ClubNotice so other subscribers learn that a club was added.
                            EventBus.getDefault().post(new ClubNotice());
                            finish();
                        }
                    }, null);
        }
    }

    void setRegions(List<Option> list) {
        regionAdapter.setItems(list);
    }

    void readBackName() {
        setupActionBarView(actionBar);
        initImagePicker();

        regionAdapter = new SpinnerAdapter(this);
        regionSpinner.setAdapter(regionAdapter);

        // A cached region session, if there is one, fills the spinner before the network reply
        // arrives.
        regionList = UserPrefs.getRegionDownloadSession();
        if (null != regionList) {
            setRegions(regionList.getPrimary());
        }

        // Shows the counts already stored first; loadHoldInfo and loadRegions then refresh them
        // from the server.
        refreshHoldInfo();

        loadHoldInfo();
        loadRegions();

        // Passing null shows the placeholder until an avatar is picked.
        ImageUtils.loadImageWithPlaceholder(avatarView, null, R.drawable.icon_club_pure_avatar);
    }

    void loadAvatar() {
        ImageUtils.loadImageWithPlaceholder(avatarView, avatarUrl, R.drawable.icon_club_pure_avatar);
    }

    void loadRegions() {
        ClubApi.getRegionList(ClubCreateActivity.this,
                new Response.Listener<RecordLists>() {
                    @Override
                    public void onResponse(RecordLists response) {

                        // Keeps the cached list unless the reply's updatedAt is strictly newer.
                        // With a cached value of 100, a reply of 120 replaces it and a reply of
                        // 100 keeps it. A null reply never replaces an existing list.
                        if (regionList == null) {
                            regionList = response;
                        } else if (response != null
                                && response.getUpdatedAt() > regionList.getUpdatedAt()) {
                            regionList = response;
                        }

                        if (null != regionList) {
                            setRegions(regionList.getPrimary());
                        }
                    }
                }, null);

    }

    void loadHoldInfo() {
        ClubApi.getPreNewClubInfo(ClubCreateActivity.this,
                new Response.Listener<IntRange>() {
                    @Override
                    public void onResponse(IntRange response) {
                        // The range's low bound is stored as the current club count and its high
                        // bound as the maximum.
                        UserPrefs.setCurrentClub(response.getLow());
                        UserPrefs.setMaxClub(response.getHigh());
                        refreshHoldInfo();
                    }
                }, null);
    }

    void refreshHoldInfo() {

        holdInfoText.setText(getResources().getString(R.string.current_club_holdinfo,
                UserPrefs.getCurrentClub(), UserPrefs.getMaxClub()));

        // Clearing first stops repeated refreshes from adding the same menu item again.
        actionBar.clearMenu();
        // The submit menu item is added only when a slot is free.
        if (UserPrefs.hasClubSlot()) {
            actionBar.addMenuItem(MenuItemView_.create(this)
                    .setTitle(R.string.menu_item_set_up), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitCreate();
                }
            });
        }
        showLimitState(UserPrefs.hasClubSlot());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the picker first, so a chosen or cropped image reaches its listener.
        if (imagePicker != null) {
            imagePicker.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads the club counts after a purchase signal so the form or the limit notice matches the
     * new stored values.
     */
    public void onEventMainThread(PurchaseSignal signal) {
        loadHoldInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on the first show, so the counts are requested each time this screen comes
        // back to the front.
        loadHoldInfo();
    }
}
