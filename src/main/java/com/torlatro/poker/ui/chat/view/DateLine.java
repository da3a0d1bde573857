/*
 * Row showing a formatted chat time, inflating its own child layout the first time inflation
 * finishes.
 */
package com.torlatro.poker.ui.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatro.poker.R;

public class DateLine extends LinearLayout {
	private boolean	inflated	= false;

	TextView timeText;

	@Override
	protected void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			LayoutInflater.from(getContext()).inflate(R.layout.view_date_line,
					this);

			timeText = (TextView) findViewById(R.id.date_line_time);
		}
		super.onFinishInflate();
	}

	public DateLine(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * timeText exists only after onFinishInflate has run, so this must not be called earlier.
	 */
	public void setmTime(CharSequence time) {
		timeText.setText(time);
	}

}
