package com.torlatro.poker.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;

import com.torlatro.poker.ui.common.DialogView;
import com.lanmenex.devkit.dialog.BottomDialogBuilder;

public class DialogUtils {

	/**
	 * Only the most recently shown dialog is kept here. The dismiss listeners close it and set it
	 * to null, so dialogs open at the same time share this one reference.
	 */
	static Dialog currentDialog;

	public static Dialog showResMessage(Activity activity, int resMessage) {
		return showResDialog(activity, 0, resMessage, android.R.string.ok,
				null);
	}

	public static Dialog showResDialog(Activity activity, int resTitle,
			int resMessage, int buttonText, View.OnClickListener listener) {
		// A zero resource id means no message, and null is passed instead.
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
		DialogView dialogView = DialogView.create(activity)
				.setTitle(title).setMessage(message)
				.setRightButtonVisible(false).setLeftButtonVisible(false)
				.setCenterButtonVisible(true)
				.setCenterButton(buttonText, new DismissOnClickListener3(listener));
		showDialogView(activity, dialogView);
		// Returns the dialog that showDialogView just created.
		return currentDialog;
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
		// Both buttons dismiss the dialog before calling the given listener, which may be null.
		DialogView dialogView = DialogView.create(activity)
				.setTitle(title)
				.setMessage(message)
				.setLeftButton(buttonText1, new DismissOnClickListener2(listener1))
				.setRightButton(buttonText2, new DismissOnClickListener(listener2));
		showDialogView(activity, dialogView);
		return currentDialog;
	}
	private static void showDialogView(Activity activity, View dialogView) {
		// Dialogs are not cancelable, so they close only through a button listener.
		currentDialog = new BottomDialogBuilder(activity)
		.setCancelable(false).setGravity(Gravity.CENTER)
		.setContentView(dialogView).build();
		currentDialog.show();
	}

}
