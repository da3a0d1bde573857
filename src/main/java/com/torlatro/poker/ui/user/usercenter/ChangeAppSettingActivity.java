/*
 * Lets the user view and edit the app and IM server host and port. fillFields copies the current
 * values from the static config.ServerConfig into four fields. onSettingsResult overwrites those
 * fields with a model ServerConfig returned by IpSettingListActivity. saveSettings validates the
 * fields, writes them back to the static config, resets application state, clears user prefs,
 * starts a user info reload, and closes the screen.
 */
package com.torlatro.poker.ui.user.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.torlatro.poker.MyApplication;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.model.ServerConfig;
import com.torlatro.poker.services.WorkServices_;
import com.torlatro.poker.ui.BaseActivity;

public class ChangeAppSettingActivity extends BaseActivity {

	EditText imIpField;

	EditText imPortField;

	EditText appIpField;

	EditText appPortField;

	/**
	 * Writes the number as decimal text with the cursor placed at its end.
	 */
	private void setIntValue(EditText editText, int value) {

		setTextAndCursor(editText, String.valueOf(value));

	}

	private void setTextAndCursor(EditText editText, String text) {

		editText.setText(text);
		// Places the cursor after the last character; for "8080" the selection is at 4.
		editText.setSelection(text.length());

	}

	/**
	 * Called only from saveSettings after validatePort has passed for the same field, so parseInt
	 * gets text already known to parse.
	 */
	private int readPort(EditText editText) {

		String str = getInputText(editText);
		return Integer.parseInt(str);

	}

	void fillFields() {

		setTextAndCursor(appIpField, com.torlatro.poker.config.ServerConfig.getAppHost());
		setIntValue(appPortField, com.torlatro.poker.config.ServerConfig.getAppPort());
		setTextAndCursor(imIpField, com.torlatro.poker.config.ServerConfig.getImHost());
		setIntValue(imPortField, com.torlatro.poker.config.ServerConfig.getImPort());

	}

	/**
	 * Only RESULT_OK changes the fields, and data must then carry a model ServerConfig under
	 * "kk_extra". Any other result leaves the fields as they were.
	 */
	void onSettingsResult(int resultCode, Intent data) {

		if (resultCode == Activity.RESULT_OK) {

			ServerConfig config = (ServerConfig) data
					.getSerializableExtra("kk_extra");
			setTextAndCursor(appIpField, config.getAppHost());
			setIntValue(appPortField, config.getAppPort());
			setTextAndCursor(imIpField, config.getImHost());
			setIntValue(imPortField, config.getImPort());

		}

	}

	/**
	 * Returns true only when the text parses to an int from 0 to 65535. On any failure it sets an
	 * error and focuses the field. For example, "70000" parses but is out of range, so the result
	 * is false.
	 */
	private boolean validatePort(EditText portField) {
		String portStr = getInputText(portField);
		if (TextUtils.isEmpty(portStr)) {
			portField.setError("端口号不能为空");
			portField.requestFocus();
		} else {

			int port = -1;
			try {
				port = Integer.parseInt(portStr);
			} catch (Exception e) {
				// non-numeric input leaves port at -1 and is rejected below
			}
			// Any integer from 0 to 65535 passes. Text such as "80a" or a
			// number too large for int leaves -1.
			if (port < 0 || port > 65535) {
				portField.setError("端口号不合法");
				portField.requestFocus();
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * Only emptiness is checked, so any non-empty text is accepted as a host.
	 */
	private boolean validateUrl(EditText urlField) {

		String url = getInputText(urlField);
		if (TextUtils.isEmpty(url)) {
			urlField.setError("网址不能为空");
			urlField.requestFocus();
			return false;
		}
		return true;

	}

	void saveSettings() {

		// Because of short-circuiting, checks stop at the first bad field in the order IM host,
		// app host, IM port, app port. Only that field shows an error.
		if (validateUrl(imIpField) && validateUrl(appIpField)
				&& validatePort(imPortField) && validatePort(appPortField)) {

			com.torlatro.poker.config.ServerConfig.setAppHost(getInputText(appIpField));
			com.torlatro.poker.config.ServerConfig.setAppPort(readPort(appPortField));
			com.torlatro.poker.config.ServerConfig.setImHost(getInputText(imIpField));
			com.torlatro.poker.config.ServerConfig.setImPort(readPort(imPortField));

			// Runs after the new servers are stored: application state is reset, prefs are
			// cleared, and user info is reloaded.
			MyApplication.getInstance().resetState();
			UserPrefs.clearPrefs();
			WorkServices_.createBuilder(this).reloadUserInfo().startService();
			finish();

		}

	}

	/**
	 * The chosen entry comes back through onActivityResult with request code 1003, which the
	 * subclass routes to onSettingsResult.
	 */
	void openIpSettings() {

		Intent intent = new Intent(this, IpSettingListActivity.class);
		startActivityForResult(intent, 1003);

	}

}
