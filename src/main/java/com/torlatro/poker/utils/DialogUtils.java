/*
 * Builds and shows modal dialogs from resource ids or strings. Each public method resolves its
 * texts and passes them to showTitledDialog, for one centre button, or showTwoButtonDialog, for
 * left and right buttons. Both wrap every button listener in a dismissing listener and build the
 * view with DialogView. After showDialogView shows the dialog, they store it in the wrappers so
 * that a click dismisses it before the caller's listener runs. Where ids are resolved here, an id
 * of 0 becomes a null text.
 */
package com.torlatro.poker.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;

import com.torlatro.poker.ui.common.CommonDialogView;
import com.torlatro.poker.ui.common.DialogView;
import com.lanmenex.devkit.dialog.BottomDialogBuilder;

public class DialogUtils {

	public static Dialog showResMessage(Activity activity, int resMessage) {
		// A single OK button whose click only dismisses, since the listener is null.
		return showResDialog(activity, 0, resMessage, android.R.string.ok,
				null);
	}

	public static Dialog showResDialog(Activity activity, int resTitle,
			int resMessage, int buttonText, View.OnClickListener listener) {
		// The title id is passed on unresolved; only the message id is turned into a string here.
		return showTitledDialog(activity, resTitle,
				(resMessage != 0 ? activity.getString(resMessage) : null),
				buttonText, listener);
	}
	
	public static Dialog showTwoButtonResDialog(Activity activity, int resTitle,
			int resMessage, int buttonTextLeft,View.OnClickListener listenerLeft,int buttonTextRight,
			View.OnClickListener listenerRight) {
		return showTwoButtonDialog(activity,
				(resTitle != 0 ? activity.getString(resTitle) : null),
				(resMessage != 0 ? activity.getString(resMessage) : null),
				buttonTextLeft,listenerLeft,buttonTextRight,listenerRight);
	}
	
	public static Dialog showResMessageDialog(Activity activity,
			int resMessage, int buttonText, View.OnClickListener listener) {
		return showResDialog(activity, 0, resMessage, buttonText, listener);
	}

	public static Dialog showTitledDialog(Activity activity, int title,
			String message, int buttonText, View.OnClickListener listener) {
		DismissOnClickListener3 dismiss = new DismissOnClickListener3(listener);
		CommonDialogView dialogView = DialogView.create(activity)
				.setTitle(title).setMessage(message)
				.setRightButtonVisible(false).setLeftButtonVisible(false)
				.setCenterButtonVisible(true)
				.setCenterButton(buttonText, dismiss);
		// The button dismisses the dialog that showDialogView just created.
		return dismiss.dialog = showDialogView(activity, dialogView);
	}

	public static Dialog showTextMessage(Activity activity, String message) {
		return showTitledDialog(activity, 0, message, android.R.string.ok, null);
	}

	public static Dialog showTextMessageWithButton(Activity activity,
			String message, int buttonText, View.OnClickListener listener) {
		return showTitledDialog(activity, 0, message, buttonText, listener);
	}

	public static Dialog showTwoButtonDialog(Activity activity, String title,
			String message, int buttonText1, View.OnClickListener listener1, int buttonText2, View.OnClickListener listener2) {
		DismissOnClickListener2 left = new DismissOnClickListener2(listener1);
		DismissOnClickListener right = new DismissOnClickListener(listener2);
		CommonDialogView dialogView = DialogView.create(activity)
				.setTitle(title)
				.setMessage(message)
				.setLeftButton(buttonText1, left)
				.setRightButton(buttonText2, right);
		// Both wrappers get the same dialog, assigned once showDialogView returns.
		return left.dialog = right.dialog = showDialogView(activity, dialogView);
	}
	private static Dialog showDialogView(Activity activity, View dialogView) {
		// Built centred with cancelable set to false and shown at once; callers receive the
		// showing Dialog.
		Dialog dialog = new BottomDialogBuilder(activity)
		.setCancelable(false).setGravity(Gravity.CENTER)
		.setContentView(dialogView).build();
		dialog.show();
		return dialog;
	}

}
