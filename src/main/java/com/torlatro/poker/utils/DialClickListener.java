/*
 * Click listener for the confirm button of the call dialog; it dials the stored number through
 * CallUtils.dial.
 */
package com.torlatro.poker.utils;

import android.content.Context;
import android.view.View;

final class DialClickListener implements View.OnClickListener {
	final Context context;
	final String phone;

	DialClickListener(Context context, final String phone) {
		this.context = context;
		this.phone = phone;
	}

	@Override
	public void onClick(View v) {
		 CallUtils.dial(context, phone);
	}
}
