package com.torlatro.poker.utils;

import android.app.Dialog;
import android.view.View;

/**
 * Used for the single centre button. It dismisses its own dialog before calling the
 * wrapped listener, if any.
 */
final class DismissOnClickListener3 implements View.OnClickListener {
	final View.OnClickListener listener;
	Dialog dialog;

	DismissOnClickListener3(View.OnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (listener != null) {
			listener.onClick(v);
		}

	}
}
