/*
 * Shows the detail of one finished table by loading a GameTable for tableId over Volley and
 * filling in header figures, four highlighted seats and one list row per seat. The
 * GameStatDetailActivity_ subclass reads tableId and tableName from the intent, binds the view
 * fields, and calls initHelpers once the layout is set; initHelpers creates the share dialog and
 * starts loadData. To share, the screen shows a logo, captures rootView as a bitmap on the next
 * pre-draw, passes it to ShareDialog, and hides the logo again. The share menu item's visibility
 * is refreshed after every load, whether it succeeds or fails, because the menu can be created
 * before or after the response arrives.
 */
package com.torlatro.poker.ui.stat;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.NetworkImageView;
import com.torlatro.poker.R;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.api2.StatRequests;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.data.GameTable;
import com.torlatro.poker.model.ContactItem;
import com.torlatro.poker.model.TableSummary;
import com.torlatro.poker.ui.BaseActivity;
import com.torlatro.poker.ui.user.friends.OtherProfileActivity_;
import com.torlatro.poker.utils.AppUtils;
import com.torlatro.poker.utils.ImageUtils;
import com.torlatro.poker.utils.TimeFormatUtils;
import com.torlatro.poker.utils.share.ShareDialog;
import com.lanmenex.devkit.core.image.BitmapUtils;
import com.lanmenex.devkit.util.text.SpanBuilder;
import com.lanmenex.devkit.volley.VolleyHelper;

public class GameStatDetailActivity extends BaseActivity {

    NetworkImageView selfAvatar, fishAvatar, sharkAvatar, richAvatar;
    TextView gameInfo, totalDuration, totalHands, totalBuyIn, fishName,
            sharkName, richName;
    LinearLayout membersLayout, rootView;
    ImageView shareLogo;

    int tableId;
    String tableName;
    private ShareDialog shareHelper;
    GameTable gameStat;
    MenuItem shareMenuItem;

    /**
     * Runs from onViewChanged after the view fields are bound. shareHelper and volleyHelper must
     * exist before loadData runs, because loadData executes through volleyHelper and
     * onActivityResult forwards to shareHelper.
     */
    void initHelpers() {
        shareHelper = new ShareDialog(this);

        volleyHelper = VolleyHelper.getInstance(this);
        loadData();
    }

    /**
     * Stays null until initHelpers runs. onDestroy cancels through it without a null check, so
     * initHelpers must have run by then.
     */
    private VolleyHelper volleyHelper;

    /**
     * Called from inside the pre-draw callback. It closes the progress dialog that takeScreenshot
     * opened, then hides the logo so the logo appears only in the captured image.
     */
    private void shareBitmap(Bitmap bitmap) {
        dismissProgress();
        shareHelper.setShareContent(R.string.text_share, bitmap);
        shareHelper.show2();
        shareLogo.setVisibility(View.INVISIBLE);
    }

    void retry() {
        loadData();
    }

    void takeScreenshot() {
        showProgress(R.string.loading);
        // The logo has to be visible before the capture so that it is drawn into rootView's
        // bitmap.
        shareLogo.setVisibility(View.VISIBLE);

        // capture the root view once the share logo is about to be drawn
        shareLogo.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself first, so the capture and the share dialog
                        // happen once; otherwise every later frame would trigger them again.
                        shareLogo.getViewTreeObserver()
                                .removeOnPreDrawListener(this);
                        Bitmap bitmap = BitmapUtils
                                .fromView(rootView);
                        shareBitmap(bitmap);
                        // Returning false cancels this drawing pass. The logo made visible above
                        // is hidden again in shareBitmap.
                        return false;
                    }
                });

    }

    /**
     * On success the result is stored in gameStat and bound to the views. On failure ErrorHandler
     * reports the error, then the progress dialog is closed and the share item is refreshed,
     * leaving rootView as it was.
     */
    private void loadData() {
        showProgress(R.string.loading);
        Request<GameTable> request = StatRequests.getTableDetail(tableId,
                new Response.Listener<GameTable>() {

                    @Override
                    public void onResponse(GameTable result) {
                        dismissProgress();
                        gameStat = result;
                        bindData();
                    }
                }, new ErrorHandler(this) {

                    @Override
                    public void showError(int type, String text) {
                        super.showError(type, text);
                        dismissProgress();
                        updateShareMenu();
                    }
                });

        // The request is tagged with this activity so that onDestroy can cancel it by the same
        // tag.
        volleyHelper.execute(request, this);
    }

    /**
     * Called from init_ after injectExtras, so tableName is already set here. It does nothing when
     * getActionBar returns null.
     */
    protected void setupActionBar() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(tableName);
        }
    }

    @SuppressWarnings("deprecation")
    final void bindData() {
        // rootView is only made visible once data has arrived.
        rootView.setVisibility(View.VISIBLE);
        updateShareMenu();
        ContactItem mine = gameStat.getSeatOne();
        loadAvatar(selfAvatar, mine.getRemark(), mine.getContactId());
        TableSummary host = gameStat.getHost();
        String time = TimeFormatUtils.formatShortDateTime(host.getUpdateTime());
        // Small and big blind are joined by a slash; for example, 5 and 10 give "5/10".
        String chips = host.getSbChips() + "/" + host.getBbChips();
        // A player count of exactly 1 picks the table_from_club label, and any other count picks
        // table_from_temp; the table name is appended straight after the label.
        String location = (host.getPlayerCount() == 1 ? getString(R.string.table_from_club)
                : getString(R.string.table_from_temp)) + host.getTableName();
        gameInfo.setText(time + " " + chips + " " + location);
        // lastingTime is cast to int before it is formatted, so values beyond the int range would
        // wrap.
        String d = TimeFormatUtils.formatDuration((int) host.getLastingTime());
        String s_d = getString(R.string.game_stat_total_Duration, d);
        // The duration value is enlarged 1.5 times and coloured white inside the surrounding
        // label. The same pattern is used for hands and buy-in below.
        SpanBuilder sp_d = new SpanBuilder(s_d);
        sp_d.relativeSize(d, 1.5f).color(d,
                getResources().getColor(R.color.white));
        sp_d.applyTo(totalDuration);

        String h = String.valueOf(host.getMinBet());
        String s_h = getString(R.string.game_stat_total_Hands, h);
        SpanBuilder sp_h = new SpanBuilder(s_h);
        sp_h.relativeSize(h, 1.5f).color(h,
                getResources().getColor(R.color.white));
        sp_h.applyTo(totalHands);

        String b = String.valueOf(host.getMaxChips());
        String s_b = getString(R.string.game_stat_total_Buyin, b);
        SpanBuilder sp_b = new SpanBuilder(s_b);
        sp_b.relativeSize(b, 1.5f).color(b,
                getResources().getColor(R.color.white));
        sp_b.applyTo(totalBuyIn);

        // The highlighted cards come from fixed seats: fish from seat three, shark from seat two
        // and rich from seat four.
        ContactItem fish = gameStat.getSeatThree();
        loadAvatar(fishAvatar, fish.getRemark(), fish.getContactId());
        fishName.setText(fish.getName());

        ContactItem shark = gameStat.getSeatTwo();
        loadAvatar(sharkAvatar, shark.getRemark(), shark.getContactId());
        sharkName.setText(shark.getName());

        ContactItem rich = gameStat.getSeatFour();
        loadAvatar(richAvatar, rich.getRemark(), rich.getContactId());
        richName.setText(rich.getName());

        // Existing rows are cleared first so that a retry or reload does not append a second copy
        // of the list.
        membersLayout.removeAllViews();

        // Rows are numbered from 1 in the order that getSeats returns.
        int index = 1;
        for (ContactItem item : gameStat.getSeats()) {
            // Inflating with the parent but without attaching keeps the row's layout params; the
            // row is attached later by addView.
            View v = getLayoutInflater().inflate(R.layout.v_game_stat_member_item,
                    membersLayout, false);

            // index
            TextView p = (TextView) v.findViewById(R.id.tv_index);
            p.setText(String.valueOf(index));
            index++;

            // avatar
            NetworkImageView a = (NetworkImageView) v
                    .findViewById(R.id.iv_Avatar);
            loadAvatar(a, item.getRemark(), item.getContactId());

            // name
            TextView n = (TextView) v.findViewById(R.id.tv_name);
            n.setText(item.getName());

            // buy in
            TextView buyIn = (TextView) v.findViewById(R.id.tv_buyin);
            // The buy-in label is filled from item.getVipLevel.
            buyIn.setText(getString(R.string.game_stat_item_Buyin,
                    String.valueOf(item.getVipLevel())));

            // gain
            TextView gain = (TextView) v.findViewById(R.id.tv_gainChips);
            // The colour comes from AppUtils.chipColor applied to the same value that is shown as
            // text.
            gain.setTextColor(AppUtils.chipColor(this,
                    item.getGender()));
            gain.setText(String.valueOf(item.getGender()));

            membersLayout.addView(v);
        }
    }

    /**
     * The url argument receives the seat's remark value, and the male avatar is shown as a
     * placeholder. Tapping opens the profile only when userId differs from the logged-in user, so
     * tapping your own avatar does nothing.
     */
    private void loadAvatar(NetworkImageView imageView, String url,
            final int userId) {
        ImageUtils.loadImageWithPlaceholder(imageView, url,
                R.drawable.ic_avatar_male);
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (userId != UserPrefs.getUserId()) {
                    // open other profile activity
                    OtherProfileActivity_.builder(GameStatDetailActivity.this)
                            .setUserId(userId).start();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded so that share flows which return through an activity
        // result can finish.
        shareHelper.onActivityResult(requestCode, resultCode,
                data);
    }

    @Override
    protected void onDestroy() {
        // Pending requests tagged with this activity are cancelled so that no callback touches
        // views after destruction.
        volleyHelper.cancel(this);
        super.onDestroy();
    }

    /**
     * shareMenuItem stays null until onCreateOptionsMenu runs, so calls before that are ignored.
     * The item is hidden whenever AppUtils.isShareDisabled is true.
     */
    final void updateShareMenu() {
        if (shareMenuItem != null) {
            shareMenuItem.setVisible(!AppUtils.isShareDisabled());
        }
    }
}
