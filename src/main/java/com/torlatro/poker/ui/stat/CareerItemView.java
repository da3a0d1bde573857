/*
 * Row view for one TableDetail in a career list. It shows a date header, a clock time with source
 * label and address, an avatar that opens another user's profile, a name, a players-and-duration
 * line with inline icons and a coloured gain number. The date is hidden for a row on the same day
 * as the reference time passed to bind. CareerItemView_ fills the child fields after inflation.
 */
package com.torlatro.poker.ui.stat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.torlatro.poker.R;
import com.torlatro.poker.model.TableDetail;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.ui.user.friends.OtherProfileActivity_;
import com.torlatro.poker.utils.AppUtils;
import com.torlatro.poker.utils.ImageUtils;
import com.torlatro.poker.utils.TimeFormatUtils;
import com.lanmenex.devkit.util.text.SpanBuilder;

import java.util.TimeZone;

public class CareerItemView extends FrameLayout {

    public CareerItemView(Context context) {
        super(context);
    }

    public CareerItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    NetworkImageView avatar;

    TextView selfGain;

    TextView date;

    TextView top;

    TextView name;

    TextView info;

    /**
     * Stored so the avatar click handler and getCareerStat use the record bound most recently.
     */
    TableDetail careerStat;

    public void bind(TableDetail careerStat, long startDate) {
        this.careerStat = careerStat;
        hirondelle.date4j.DateTime start = hirondelle.date4j.DateTime.forInstant(this.careerStat.getCreateTime(), TimeZone.getDefault());
        hirondelle.date4j.DateTime last = null;
        if (startDate != 0) {
            last = hirondelle.date4j.DateTime.forInstant(startDate, TimeZone.getDefault());
        }
        // These values go to setVisibility: 0 is View.VISIBLE and 4 is View.INVISIBLE. A startDate
        // of 0 means no reference, so the date shows. Otherwise the date is hidden only when
        // createTime and startDate fall on the same day in the device time zone; for example 09:00
        // and 21:00 on one day hide the date but keep its space.
        int displayDate =0;
        if (last==null){
            displayDate=0;
        }
        else{
            if (start.isSameDayAs(last)) {
                displayDate=4;
            }
            else {
                displayDate=0;
            }
        }
        date.setVisibility(displayDate);

        String dateName = TimeFormatUtils.formatMonthDay(this.careerStat.getCreateTime());
        date.setText(dateName);

        String topTitle = TimeFormatUtils.formatClock(this.careerStat.getCreateTime()) + " " + this.careerStat.getSourceLabel()
                + this.careerStat.getTempAddress();
        top.setText(topTitle);

        // 详情

        ImageUtils.loadImageWithPlaceholder(avatar, this.careerStat.getTitle(), R.drawable.ic_avatar_male);
        // The handler reads the careerStat field when tapped. Its getLevel is compared with
        // UserPrefs.getUserId, so tapping your own avatar does nothing.
        avatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CareerItemView.this.careerStat!=null && CareerItemView.this.careerStat.getLevel()!=UserPrefs.getUserId()){
                    OtherProfileActivity_.builder(getContext()).setUserId(CareerItemView.this.careerStat.getLevel()).start();
                }
            }
        });
        name.setText(this.careerStat.getClubAddress());

        String level = " "+this.careerStat.getMaxPlayers()+"/"+this.careerStat.getMinPlayers();
        String duration  = " "+TimeFormatUtils.formatDuration(this.careerStat.getBigBlind());
        // Both icons are sized to the text size of info so they match the text height. SpanBuilder
        // places each drawable at its matching substring, and the seven spaces separate the two
        // parts.
        int dimen = (int) info.getTextSize();

        Drawable drawable = getResources().getDrawable(R.drawable.ic_gray_chips);
        drawable.setBounds(0, 0, dimen, dimen);

        Drawable clock = getResources().getDrawable(R.drawable.ic_gray_clock);
        clock.setBounds(0, 0, dimen, dimen);

        new SpanBuilder(level+"       "+duration).appendDrawable(level, drawable).appendDrawable(duration, clock).applyTo(info);

        // AppUtils.chipColor picks the colour from the same getSmallBlind value that is shown as
        // text.
        selfGain.setTextColor(AppUtils.chipColor(getContext(),this.careerStat.getSmallBlind()));
        selfGain.setText(String.valueOf(this.careerStat.getSmallBlind()));
    }

    public TableDetail getCareerStat() {
        return careerStat;
    }
}
