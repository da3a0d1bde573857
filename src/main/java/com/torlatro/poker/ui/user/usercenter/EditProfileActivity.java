/*
 * Lets the signed-in user edit name, bio, gender and avatar, starting from the ContactItem that
 * UserPrefs.getCurrentUser returns. The view fields must be bound before initViews runs, and
 * initViews must run before any request, because it creates volleyHelper and the image picker. A
 * picked image path goes through loadUserProfile, whose response fills avatarUrl and pendingAvatar
 * and refreshes the avatar. saveProfile then compares the screen with the stored user, sends only
 * when something differs, and on success posts a UserEvent and closes the screen.
 */
package com.torlatro.poker.ui.user.usercenter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.NetworkImageView;
import com.kyleduo.switchbutton.SwitchButton;
import com.torlatro.poker.R;
import com.torlatro.poker.api.UserRequests;
import com.torlatro.poker.api2.ApiRequest;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.model.ContactItem;
import com.torlatro.poker.model.TitledText;
import com.torlatro.poker.event.user.UserEvent;
import com.torlatro.poker.ui.BaseActivity;
import com.torlatro.poker.ui.common.NameInputView;
import com.torlatro.poker.utils.AppUtils;
import com.torlatro.poker.utils.ImageUtils;
import com.torlatro.poker.utils.ResultCallback;
import com.lanmenex.devkit.core.util.SimpleTextWatcher;
import com.lanmenex.devkit.image.ImagePickerListener;
import com.lanmenex.devkit.image.ImagePicker;
import com.lanmenex.devkit.dialog.BottomDialogBuilder;
import com.lanmenex.devkit.volley.VolleyHelper;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class EditProfileActivity extends BaseActivity {

	/**
	 * These view fields are bound by EditProfileActivity_.onViewChanged just before it calls
	 * initViews, and are null until then.
	 */
	TextView genderView;
	TextView nameView;
	EditText bioEdit;
	SwitchButton genderSwitch;
	TextView leftNumberView;
	NetworkImageView avatarView;

	private ImagePicker photoHelper;

	VolleyHelper volleyHelper;
	/**
	 * Set from the subtitle of the loadUserProfile response; when non-empty it counts as a change
	 * in saveProfile and is sent as user_avatar.
	 */
	String pendingAvatar;
	/**
	 * Set from the response title; it is passed to saveUserInfo, and when non-empty it stops
	 * updateGenderView from replacing the avatar with a gender placeholder.
	 */
	String avatarUrl;

	Dialog nameDialog;
	NameInputView nameInputView;

	int gender = 1; // 1：男，2：女

	/**
	 * Shows a cancellable progress dialog, sends getUserPage for the picked path under tag 1006,
	 * and on success stores both returned strings and shows the new avatar; cancelling the dialog
	 * cancels that same tag, so no response arrives afterwards.
	 */
	final void loadUserProfile(String path) {

		showProgress(R.string.loading, new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				volleyHelper.cancel(1006);
				showToast(R.string.request_cancel);
			}
		});

		ApiRequest<TitledText> apiRequest = UserRequests.getUserPage(path,
				new Response.Listener<TitledText>() {
					@Override
					public void onResponse(TitledText response) {
						dismissProgress();
						pendingAvatar = response.subtitle;
						avatarUrl = response.title;
						loadAvatar(response.title);
					}
				}, new ErrorHandler(this) {
					@Override
					public void showError(int errorCode, String message) {
						// The base handler reports the error first, then the progress dialog is
						// closed.
						super.showError(errorCode, message);
						dismissProgress();
					}
				});

		volleyHelper.execute(apiRequest, 1006);
	}

	final void loadAvatar(String path) {
		ImageUtils.loadImageWithPlaceholder(avatarView, path,
				AppUtils.getPlaceholderRes());
	}

	final void updateGenderView() {
		int textId = 0;
		int placeId = 0;
		// Any value other than 1, such as 0 from an unset status, takes the female branch.
		if (gender == 1) {
			textId = R.string.male;
			placeId = R.drawable.ic_avatar_male;
		} else {
			textId = R.string.female;
			placeId = R.drawable.ic_avatar_female;
		}
		genderView.setText(textId);

		// without any avatar, show the placeholder for the chosen gender
		if (TextUtils.isEmpty(UserPrefs.getCurrentUser().getRemark()) && TextUtils.isEmpty(avatarUrl)) {
			volleyHelper.loadImage(avatarView, null, placeId);
		}
	}

	void initViews() {
		photoHelper = new ImagePicker(this);
		photoHelper.setCropEnabled(true);
		photoHelper.setListener(new ImagePickerListener() {

			@Override
			public void onImagePicked(String path) {
				loadUserProfile(path);
			}

			@Override
			public void onCancel() {

			}
		});

		// Refreshes the counter on every edit, so a 12-character bio reads "12/140".
		bioEdit.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				int number = getInputText(bioEdit).length();
				leftNumberView.setText(number + "/140");
			}
		});

		volleyHelper = VolleyHelper.getInstance(this);

		ContactItem contactItem = UserPrefs.getCurrentUser();
		ImageUtils.loadImageWithPlaceholder(avatarView, contactItem.getRemark(), AppUtils.getPlaceholderRes());

		nameView.setText(contactItem.getName());
		bioEdit.setText(contactItem.getPhone());
		// Puts the cursor at the end of the prefilled bio.
		bioEdit.setSelection(bioEdit.length());

		gender = contactItem.getStatus();
		updateGenderView();

		// The switch is set before its listener is attached, so the starting state does not run
		// the listener; checked stands for gender 2.
		genderSwitch.setCheckedImmediately(contactItem.getStatus() == 2);
		genderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					gender = 2;
				} else {
					gender = 1;
				}

				updateGenderView();
			}
		});
	}

	void openAvatarPicker() {
		photoHelper.open();
	}

	/**
	 * Builds the name dialog once and reuses it, refilling it with the name currently on screen
	 * each time it opens. An empty name keeps the dialog open with an error, and any other name
	 * only changes nameView, which saveProfile reads later. Because the dialog cannot be cancelled
	 * or closed by touching outside, only these callbacks close it.
	 */
	void showNameDialog() {

		if (nameDialog == null) {
			nameInputView = new NameInputView(this);
			nameInputView.setCommonCallback(new ResultCallback<String>() {
				@Override
				public void onSuccess(String data) {
					if (TextUtils.isEmpty(data)) {
						nameInputView.setError(R.string.name_required);
					} else {
						nameDialog.dismiss();
						nameView.setText(data);
					}
				}

				@Override
				public void onError(String message) {
					nameDialog.dismiss();
				}
			});

			nameDialog = new BottomDialogBuilder(this).setGravity(Gravity.CENTER)
					.setCancelable(false)
					.setCanceledOnTouchOutside(false)
					.setContentView(nameInputView)
					.build();
		}

		nameInputView.setName(nameView.getText().toString());
		nameDialog.show();
	}

	void saveProfile() {
		ContactItem contactItem = UserPrefs.getCurrentUser();
		final String sign = getInputText(bioEdit);
		final String nick = nameView.getText().toString().trim();
		// Nothing is sent when there is no new avatar and nick, gender and bio all match the
		// stored user; changing only gender from 1 to 2, for example, sends user_nick, user_sex
		// "2" and user_sign without user_avatar.
		if (TextUtils.isEmpty(pendingAvatar) && TextUtils.equals(nick, contactItem.getName())
				&& (gender == contactItem.getStatus())
				&& TextUtils.equals(sign, contactItem.getPhone())) {
			showToast(R.string.no_any_changed);
			return;
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("user_nick", nick);
		params.put("user_sex", String.valueOf(gender));

		if (!TextUtils.isEmpty(pendingAvatar)) {
			params.put("user_avatar", pendingAvatar);
		}

		params.put("user_sign", sign);

		showProgress(R.string.loading, new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				volleyHelper.cancel(1007);
				showToast(R.string.request_cancel);
			}
		});

		// Tag 1007 ties this request to the cancel listener above; the UserEvent is posted before
		// finish so listeners learn of the change.
		Request<ContactItem> apiRequest = UserRequests.saveUserInfo(avatarUrl, params,
				new Response.Listener<ContactItem>() {
					@Override
					public void onResponse(ContactItem response) {
						dismissProgress();
						showToast(R.string.edit_success);

						EventBus.getDefault().post(new UserEvent());
						finish();
					}
				}, new ErrorHandler(this) {
					@Override
					public void showError(int errorCode, String message) {
						super.showError(errorCode, message);
						dismissProgress();
					}
				});

		volleyHelper.execute(apiRequest, 1007);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards picker and crop results so photoHelper can call onImagePicked.
		photoHelper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// Closes a name dialog that is still showing before the activity goes away.
		if (nameDialog != null && nameDialog.isShowing()) {
			nameDialog.dismiss();
			nameDialog = null;
		}
		super.onDestroy();
	}
}
