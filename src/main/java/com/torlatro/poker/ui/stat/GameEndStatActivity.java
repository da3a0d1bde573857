/*
 * Shows the end-of-game statistics for one table: four featured seats with avatars, the player's
 * own totals, and one row per seat with name, buy-in and score. setup applies an optional
 * screenshot as the background, then closes the screen when tableId is 0 or requests the table
 * detail through VolleyHelper. The response goes to bindStats. tableId, screenshotUri and the view
 * fields must be set before setup runs. closeWithReport finishes the screen and posts a Score
 * event on the default EventBus.
 */
package com.torlatro.poker.ui.stat;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.NetworkImageView;
import com.torlatro.poker.R;
import com.torlatro.poker.data.GameTable;
import com.torlatro.poker.event.Score;
import com.torlatro.poker.model.ContactItem;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.api2.StatRequests;
import com.torlatro.poker.ui.BaseActivity;
import com.torlatro.poker.utils.ImageUtils;
import com.lanmenex.devkit.volley.VolleyHelper;

public class GameEndStatActivity extends BaseActivity {
    int tableId;

    Uri screenshotUri;

    NetworkImageView fishAvatar;

    TextView fishName;

    NetworkImageView sharkAvatar;

    TextView sharkName;

    NetworkImageView richAvatar;

    TextView richName;

    NetworkImageView selfAvatar;

    TextView changeChips;

    TextView totalHands;

    TextView totalBuyIn;

    TextView maxPot;

    LinearLayout membersLayout;

    View background;


    private VolleyHelper volleyHelper;

    /**
     * Loads the avatar from the given remark value, with ic_avatar_male as the placeholder.
     */
    private void loadAvatar(NetworkImageView avatar, String remark) {
        ImageUtils.loadImageWithPlaceholder(avatar, remark, R.drawable.ic_avatar_male);
    }

    /**
     * Expects seats two to five to be present; a missing seat fails at its first getter call.
     */
    private void bindStats(GameTable table) {
        // 鱼--3--
        ContactItem item = table.getSeatThree();
        loadAvatar(fishAvatar, item.getRemark());
        fishName.setText(item.getName());

        // 鲨鱼--2--
        item = table.getSeatTwo();
        loadAvatar(sharkAvatar, item.getRemark());
        sharkName.setText(item.getName());

        // 大款--4--
        item = table.getSeatFour();
        loadAvatar(richAvatar, item.getRemark());
        richName.setText(item.getName());

        // 自己--5--
        item = table.getSeatFive();
        loadAvatar(selfAvatar, item.getRemark());
        // The own-seat figures use the contact fields as they stand: gender as chip change, vip
        // level as total buy-in, level as max pot and tier as total hands.
        changeChips.setText(String.valueOf(item.getGender()));
        totalBuyIn.setText(String.valueOf(item.getVipLevel()));
        maxPot.setText(String.valueOf(item.getLevel()));
        totalHands.setText(String.valueOf(item.getTier()));

        // Clears rows from an earlier bind so a repeated response does not duplicate them.
        membersLayout.removeAllViews();

        // 添加所有玩家
        for (ContactItem i : table.getSeats()) {
            // Passing the parent with attachToRoot false gives the row layout params from
            // membersLayout; the row is added explicitly at the end of the loop.
            View v = getLayoutInflater().inflate(R.layout.v_game_end_statistic_item,
                    membersLayout,
                    false);
            TextView name = (TextView) v.findViewById(R.id.tv_name);
            name.setText(i.getName());

            TextView buyIn = (TextView) v.findViewById(R.id.tv_buyin);
            buyIn.setText(String.valueOf(i.getVipLevel()));

            TextView change = (TextView) v.findViewById(R.id.tv_score);
            change.setText(String.valueOf(i.getGender()));

            // 高亮自己的条目
            if (i.getContactId() == table.getSeatFive().getContactId()) {
                name.setTextColor(Color.parseColor("#edb034"));

                Drawable drawable = getResources().getDrawable(R.drawable.ic_game_end_stat_sanjiao);
                // setCompoundDrawables draws nothing without bounds, so the icon is sized to its
                // intrinsic width and height.
                drawable.setBounds(
                        0,
                        0,
                        drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());
                name.setCompoundDrawables(drawable, null, null, null);


                buyIn.setTextColor(Color.parseColor("#edb034"));
                change.setTextColor(Color.parseColor("#edb034"));
            } else {
                // Colors and icon are set explicitly in both branches, so every row gets a defined
                // style.
                name.setTextColor(getResources().getColor(R.color.font_gray_lv3));
                name.setCompoundDrawables(null, null, null, null);
                buyIn.setTextColor(getResources().getColor(R.color.font_gray_lv3));
                change.setTextColor(getResources().getColor(R.color.font_gray_lv3));
            }

            membersLayout.addView(v);
        }
    }

    private void loadStats(int tableId) {
        volleyHelper = VolleyHelper.getInstance(this);
        Request<GameTable> request = StatRequests.getTableDetail(tableId, new Response.Listener<GameTable>() {
            @Override
            public void onResponse(GameTable gameTable) {
                bindStats(gameTable);
            }
        }, new ErrorHandler(this) {
            @Override
            public void showError(int errorCode, String errorDesc) {
                // Only reports the error through the base handler; the layout stays unfilled.
                super.showError(errorCode, errorDesc);
            }
        });

        volleyHelper.execute(request, this);
    }

    void setup() {
        if (screenshotUri != null) {
            // createFromPath returns null when the file can't be decoded, and then the layout's
            // own background stays.
            Drawable drawable = Drawable.createFromPath(screenshotUri.getPath());
            if (drawable != null) {
                background.setBackgroundDrawable(drawable);
            }
        }

        // tableId keeps its default of 0 when no extra sets it, so the screen closes without
        // sending a request.
        if (tableId == 0) {
            finish();
        } else {
            loadStats(tableId);
        }
    }

    void closeWithReport() {
        finish();
        // finish only schedules the close, so the Score event is still posted to the default
        // EventBus.
        Score score = new Score(tableId, 3, 1);
        de.greenrobot.event.EventBus.getDefault().post(score);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // volleyHelper stays null when setup closed early for tableId 0, hence the check before
        // cancelling requests tagged with this activity.
        if (volleyHelper != null) {
            volleyHelper.cancel(this);
        }
    }
}
