package com.torlatro.poker.utils;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses its own dialog before running the wrapped listener, which may
 * be null.
 */
final class DismissOnClickListener implements View.OnClickListener {
	final View.OnClickListener listener;
	Dialog dialog;

	DismissOnClickListener(View.OnClickListener listener) {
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
