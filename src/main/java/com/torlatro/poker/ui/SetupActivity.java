/*
 * Splash screen: starts WorkServices to reload user info, then after 2000 ms opens the main screen
 * if UserPrefs reports a login, or the login screen otherwise, and finishes itself either way.
 */
package com.torlatro.poker.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.torlatro.poker.MainActivity_;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.services.WorkServices_;
import com.torlatro.poker.ui.user.login.LoginActivity_;

public class SetupActivity extends BaseActivity {

	Activity activity;

	private final Handler handler = new Handler();
	
	private void startWorkServices() {
		WorkServices_.createBuilder(this)
			.reloadUserInfo()
			.startService();
	}

	/**
	 * Also finishes the given activity so pressing back does not return to it.
	 */
	public static void navigateToMain(Activity context) {
		MainActivity_.intentBuilder(context).start();
		context.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		
		startWorkServices();

		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if (UserPrefs.isLoggedIn()) {
					navigateToMain(activity);
				} else {
					LoginActivity_.intentBuilder(activity).start();
					finish();
				}
			}
		}, 2000);
	}

	@Override
	protected void onDestroy() {
		// Drops the pending navigation so leaving within the delay opens no further screen.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
