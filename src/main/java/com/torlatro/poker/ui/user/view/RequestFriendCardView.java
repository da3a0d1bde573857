/*
 * Card for a friend request held in an ImageInfo, with an avatar, a name, an optional second line
 * and an action button. The button's state depends on the request's height. The view fields must
 * be assigned by a subclass before bind runs. Clicking accept passes the request to the
 * ResultCallback, and the avatar opens the requester's profile through openProfile.
 */
package com.torlatro.poker.ui.user.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torlatro.poker.R;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.model.ImageInfo;
import com.torlatro.poker.ui.user.friends.OtherProfileActivity_;
import com.torlatro.poker.utils.ImageUtils;
import com.torlatro.poker.utils.ResultCallback;
import com.lanmenex.devkit.volley.ShapeNetworkImageView;

public class RequestFriendCardView extends FrameLayout {

	ShapeNetworkImageView iv_avatar;

	TextView tv_name, tv_sign;

	Button btn_action;

	ImageInfo request;

	ResultCallback<ImageInfo> callback;

	public RequestFriendCardView(Context context) {
		super(context);
	}

	public RequestFriendCardView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	// Opens the requester's profile unless it is the signed-in user.
	void openProfile() {
		if (request != null
				&& request.getType() != UserPrefs.getUserId()) {
			OtherProfileActivity_.builder(getContext())
					.setUserId(request.getType()).start();
		}
	}

	/**
	 * The request's type serves as the user id in openProfile, its thumb URL as the avatar, its
	 * url as the name, and its md5 as the second line.
	 */
	public void bind(final ImageInfo request) {
		this.request = request;
		ImageUtils.loadImageWithPlaceholder(iv_avatar, request.getThumbUrl(),
				R.drawable.ic_avatar_male);
		tv_name.setText(request.getUrl());
		if (TextUtils.isEmpty(request.getMd5())) {
			tv_sign.setVisibility(GONE);
		} else {
			tv_sign.setVisibility(VISIBLE);
			tv_sign.setText(request.getMd5());
		}
		// Made visible first because an earlier bind on this card may have hidden the button.
		btn_action.setVisibility(VISIBLE);

		// Height 0 shows a bold white accept button that calls back; 1 shows a gray accepted label
		// with its click listener cleared; any other value hides the button.
		if (request.getHeight() == 0) {
			btn_action.setBackgroundResource(R.drawable.bg_btn_add_friend);
			btn_action.setText(R.string.accept);
			btn_action.setTextColor(getResources().getColor(R.color.white));
			btn_action.setTypeface(null, Typeface.BOLD);
			btn_action.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// callback is read at click time, so setCallback must have been called before
					// the first click, or this throws NullPointerException.
					callback.onSuccess(request);
				}
			});
		} else if (request.getHeight() == 1) {
			btn_action.setBackgroundResource(R.color.transparent);
			btn_action.setText(R.string.accepted);
			btn_action.setTextColor(getResources().getColor(
					R.color.font_gray_lv2));
			btn_action.setTypeface(null, Typeface.NORMAL);
			btn_action.setOnClickListener(null);
		} else {
			btn_action.setVisibility(GONE);
		}
	}

	public void setCallback(ResultCallback<ImageInfo> callback) {
		this.callback = callback;
	}
}
