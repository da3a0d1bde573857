/*
 * Phone and keyboard helpers: they hide the soft keyboard for a view, open the dialer with a
 * number, or first ask for confirmation in a two-button dialog whose confirm button dials through
 * DialClickListener.
 */
package com.torlatro.poker.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.torlatro.poker.R;
import com.lanmenex.devkit.core.util.StringUtils;

public class CallUtils {
	
	/**
	 * method desc：收起键盘
	 */
	public static void hideKeyboard(Context context,View view){
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
		imm.hideSoftInputFromWindow(view.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}	
	/**
	 * method desc：拨打电话
	 */
	public static void dial(Context context, String phone) {
		if (context == null || StringUtils.isEmpty(phone)) {
			return;
		}
		// ACTION_DIAL only opens the dialer with the number filled in; the user still places the
		// call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
				+ phone));
		PackageManager pm = context.getPackageManager();
		// startActivity would throw for an intent that no app handles, so a toast is shown
		// instead.
		if (pm == null || intent.resolveActivity(pm) == null) {
			Toast.makeText(context, "设备无法拨打电话", Toast.LENGTH_SHORT).show();
			return;
		}
		context.startActivity(intent);
	}

	/**
	 * method desc：确认拨打电话
	 */
	public static void confirmDial(Context context, final String phone) {
		if (StringUtils.isEmpty(phone)) {
			return;
		}
		// context must be an Activity, since it is cast here. The cancel button only dismisses the
		// dialog; the confirm button dismisses it and then dials.
		DialogUtils.showTwoButtonResDialog((Activity) context,
				R.string.toast_confirm_to_make_a_call, 0, R.string.btn_cancel,
				null, R.string.btn_confrm, new DialClickListener(context,
						phone));
	}
}
