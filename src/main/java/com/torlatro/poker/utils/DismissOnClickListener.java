package com.torlatro.poker.utils;

import android.view.View;

/**
 * Dismisses DialogUtils.currentDialog and clears it before running the wrapped listener, which may
 * be null.
 */
final class DismissOnClickListener implements View.OnClickListener {
	final View.OnClickListener listener;

	DismissOnClickListener(View.OnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		DialogUtils.currentDialog.dismiss();
		DialogUtils.currentDialog = null;
		if (listener != null) {
			listener.onClick(v);
		}

	}
}
