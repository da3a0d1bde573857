package com.torlatro.poker.utils;

import android.view.View;

/**
 * Used for the left button. It dismisses and clears currentDialog before calling the wrapped
 * listener, if any.
 */
final class DismissOnClickListener2 implements View.OnClickListener {
	final View.OnClickListener listener;

	DismissOnClickListener2(View.OnClickListener listener) {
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
