/*
 * Shows one club's statistics inside a frame. bindClub takes a VenueInfo, keeps it in club, and
 * fills the avatar, name, info line, played-games count, two rates drawn on one progress bar, and
 * a total-hands figure. The view fields stay null here until a subclass assigns them, so bindClub
 * must only run after that. The avatar tap and openCareer both read club, so neither does anything
 * useful until a club is bound.
 */
package com.torlatro.poker.ui.stat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.torlatro.poker.R;
import com.torlatro.poker.model.PlayerProfile;
import com.torlatro.poker.model.VenueInfo;
import com.torlatro.poker.ui.clubs.ClubProfileActivity_;
import com.torlatro.poker.utils.AppUtils;
import com.torlatro.poker.utils.ImageUtils;
import com.lanmenex.devkit.util.text.SpanBuilder;
import com.lanmenex.devkit.volley.VolleyHelper;

/**
 * 俱乐部战绩统计的展示视图
 */
public class ClubStatView extends FrameLayout {

    ProgressBar freqProgress;

    TextView playedGames;

    TextView freqWin;

    TextView totalHands;

    TextView info;

    TextView name;

    NetworkImageView avatar;

    TextView freqPlay;

    private VolleyHelper volleyHelper;

    // 当前的俱乐部的基本信息
    VenueInfo club;

    public ClubStatView(Context context) {
        super(context);
    }

    public ClubStatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Stores the VolleyHelper that VolleyHelper.getInstance returns for this view's context.
     */
    void initVolleyHelper() {
        volleyHelper = VolleyHelper.getInstance(getContext());
    }

    /**
     * 使用俱乐部信息来展示这个视图
     */
    public void bindClub(VenueInfo venue) {
        // Stored before the listener is attached so the avatar tap and openCareer see the latest
        // bound club; a null venue fails at the getVenueName call just below.
        club = venue;

        // 设置俱乐部头像
        ImageUtils.loadImageWithPlaceholder(
                avatar, club.getVenueName(), R.drawable.icon_club_pure_avatar);
        avatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 显示俱乐部的详情页面
                if (club != null) {
                    // The detail screen takes a PlayerProfile, so the club's fields are copied
                    // across as they stand: province id to status, venue name to real name,
                    // address to remark, city id to score, district id to level and phone to
                    // display name.
                    PlayerProfile profile = new PlayerProfile();
                    profile.setStatus(club.getProvinceId());
                    profile.setRealName(club.getVenueName());
                    profile.setRemark(club.getVenueAddress());
                    profile.setScore(club.getCityId());
                    profile.setLevel(club.getDistrictId());
                    profile.setDisplayName(club.getVenuePhone());

                    ClubProfileActivity_.intentBuilder(getContext())
                            .withClubItem(profile)
                            .start();
                }
            }
        });

        // 俱乐部名称
        name.setText(club.getVenueAddress());
        // 人数和地区信息
        info.setText(getResources().getString(R.string.club_count_and_region,
                club.getDistrictId(),
                club.getCityId(),
                club.getVenuePhone()));

        // 参与的牌局数
        playedGames.setText(String.valueOf(club.getVenueType()));
        // 参与率
        freqPlay.setText(AppUtils.formatPercent(club.getLatitude()));
        // The value is multiplied by 10000 and cast to int, which truncates, so 0.4567 gives 4567
        // and 0.12345 gives 1234.
        freqProgress.setSecondaryProgress((int) (club.getLatitude() * 10000.0));
        // 俱乐部的胜率
        freqProgress.setProgress((int) (club.getLongitude() * 10000.0));
        String freq = AppUtils.formatPercent(club.getLongitude());
        String fqs = getResources().getString(R.string.lbl_freq_win, freq);
        // The formatted percentage is placed in the label and then reused as the span target, so
        // only that part is enlarged 1.8 times, emphasized and colored orange.
        new SpanBuilder(fqs).relativeSize(freq, 1.8f).emphasize(freq).color(freq, getResources().getColor(R.color.orange)).applyTo(freqWin);

        // 总手数
        String handNum = String.valueOf(club.getCapacity());
        String handStr = getResources().getString(R.string.lbl_total_hands, handNum);
        // Same styling as the win-rate label, applied to the capacity number inside the
        // total-hands string.
        new SpanBuilder(handStr).relativeSize(handNum, 1.8f).emphasize(handNum).color(handNum, getResources().getColor(R.color.orange)).applyTo(totalHands);
    }

    /**
     * Opens the career screen with the province id as club id and the address as club name; a call
     * before any club is bound is ignored.
     */
    void openCareer() {
        if (club != null) {
            ClubCareerActivity_.intentFor(getContext())
                    .withClubId(club.getProvinceId())
                    .withClubName(club.getVenueAddress())
                    .start();
        }
    }
}
