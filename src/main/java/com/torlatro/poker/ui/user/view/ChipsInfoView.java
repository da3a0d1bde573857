/*
 * Layout that shows a contact's diamonds, chips and VIP card. Its three text fields start null and
 * must be assigned before bindInfo runs, which ChipsInfoView_ does after inflating.
 */
package com.torlatro.poker.ui.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlatro.poker.R;
import com.torlatro.poker.model.ContactItem;
import com.torlatro.poker.utils.TimeFormatUtils;

public class ChipsInfoView extends RelativeLayout {

	TextView diamonds;

	TextView chips;

	TextView vip;

	public ChipsInfoView(Context context) {
		super(context);
	}

	public ChipsInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChipsInfoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Numbers are shown through String.valueOf, so an unread count of 12 shows as "12" in diamonds
	 * and the rank shows in chips.
	 */
	public void bindInfo(ContactItem item) {
		diamonds.setText(String.valueOf(item.getUnreadCount()));
		chips.setText(String.valueOf(item.getRank()));

		// Score 0 shows the blue card; any VIP level above it the golden card.
		int score = item.getScore();
		if (score == 0) {
			vip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_blue_card,
					0, 0, 0);
			vip.setText(R.string.blueCard);
		} else {
			vip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_golden_card, 0, 0, 0);
			// For a non-zero score, the label is the timestamp formatted day-month-year rather
			// than a fixed string.
			vip.setText(TimeFormatUtils.formatDateDMY(item.getTimestamp()));
		}
	}

}
