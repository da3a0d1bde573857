/*
 * Settings screen where two switches write local preferences directly, while the third saves its
 * value on the server first and stores it locally only after success. initViews must run first,
 * since it registers the activity on the EventBus and creates volleyHelper, which updateSetting
 * and requestLogout use. Other actions log out through the server and then the app, open the store
 * page, or open the privacy page in WebViewActivity. A CountMarker delivered while registered
 * closes the screen.
 */
package com.torlatro.poker.ui.user.usercenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;

import com.android.volley.Request;
import com.android.volley.Response;
import com.facebook.login.LoginManager;
import com.kyleduo.switchbutton.SwitchButton;
import com.torlatro.poker.MyApplication;
import com.torlatro.poker.R;
import com.torlatro.poker.api.UserRequests;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.config.ServerConfig;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.event.count.CountMarker;
import com.torlatro.poker.ui.BaseActivity;
import com.torlatro.poker.ui.common.WebViewActivity;
import com.torlatro.poker.utils.FacebookSessionUtils;
import com.lanmenex.devkit.core.util.ToastUtils;
import com.lanmenex.devkit.view.LineView;
import com.lanmenex.devkit.volley.VolleyHelper;

import de.greenrobot.event.EventBus;

public class SettingsActivity extends BaseActivity {

	SwitchButton pushSwitch;
	SwitchButton soundSwitch;
	SwitchButton locationSwitch;
	LineView dividerLine;

	VolleyHelper volleyHelper;

	void initViews() {
		// Paired with EventBus.getDefault().unregister(this) in onDestroy; keep both calls together.
		EventBus.getDefault().register(this);

		// Each switch is filled before its listener is attached, so restoring the stored values
		// writes nothing back.
		pushSwitch.setCheckedImmediately(UserPrefs.isSoundsEnabled());
		soundSwitch.setCheckedImmediately(UserPrefs.isVibrateEnabled());
		locationSwitch.setCheckedImmediately(UserPrefs.isFriendVerification());

		pushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				UserPrefs.setSoundsEnabled(isChecked);
			}
		});

		soundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				UserPrefs.setVibrateEnabled(isChecked);
			}
		});

		volleyHelper = VolleyHelper.getInstance(this);
		// A click listener rather than a checked-change listener, so the rollbacks in
		// updateSetting that call setChecked do not send another request.
		locationSwitch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				updateSetting(locationSwitch.isChecked());
			}
		});

		dividerLine.setVisibility(View.GONE);
	}
	/**
	 * Shows progress and sends saveSetting under tag 2; the preference is written only on success,
	 * while cancel or error flips the switch back. Turning it on and then getting an error, for
	 * example, leaves the switch off and the preference unchanged.
	 */
	private void updateSetting(final boolean isChecked) {

		showProgress(R.string.loading, new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				volleyHelper.cancel(2);
				showToast(R.string.request_cancel);
				// restore the switch, the change was not saved
				locationSwitch.setChecked(!isChecked);
			}
		});

		Request<Void> request = UserRequests.saveSetting(isChecked, new Response.Listener<Void>() {

			@Override
			public void onResponse(Void response) {
				dismissProgress();
				UserPrefs.setFriendVerification(isChecked);
			}
		}, new ErrorHandler(this) {

			@Override
			public void showError(int errorCode, String message) {
				dismissProgress();
				super.showError(errorCode, message);
				locationSwitch.setChecked(!isChecked);
			}
		});

		volleyHelper.execute(request, 2);
	}

	/**
	 * Sends the logout request under tag 1; on success it also logs out of Facebook when that
	 * session is active, then calls the application's logout, while on error the screen stays as
	 * it was.
	 */
	void requestLogout() {

		showProgress(R.string.loading, new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				volleyHelper.cancel(1);
				showToast(R.string.request_cancel);
			}
		});

		Request<Void> apiRequest = UserRequests.logout(new Response.Listener<Void>() {
			@Override
			public void onResponse(Void response) {
				dismissProgress();
				if (FacebookSessionUtils.isLoggedIn()) {
					LoginManager.getInstance().logOut();
				}
				MyApplication.getInstance().logout();
			}
		}, new ErrorHandler(this) {
			@Override
			public void showError(int errorCode, String message) {
				super.showError(errorCode, message);
				dismissProgress();
			}
		});

		volleyHelper.execute(apiRequest, 1);
	}
	
	void openMarket() {
		// The app's store page, as the update screen opens it; the message only when no store can.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
		if (intent.resolveActivity(getPackageManager()) != null) {
			startActivity(intent);
			return;
		}
		ToastUtils.show(this, R.string.not_install_market);
	}

	void openPrivacyPolicy() {
        // The page address is the app base URL from ServerConfig followed by the privacy_url
        // string resource.
        WebViewActivity.builder(SettingsActivity.this).url(ServerConfig.getAppBaseUrl()+getResources().getString(R.string.privacy_url)).start();
	}

	void noop() {
	 
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}


    /**
     * Closes this screen whenever a CountMarker is delivered here.
     */
    public void onEventMainThread(CountMarker e) {
        finish();
    }
}
