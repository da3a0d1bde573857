/*
 * Card that shows one contact with an avatar, a name, an optional phone line and a choose
 * checkbox. The view fields start null, and a subclass must assign them before bind or any setter
 * is used. bind stores the contact so openProfile can use it later. bindListeners forwards
 * checkbox changes to the CheckChangeListener, if one is set.
 */
package com.torlatro.poker.ui.user.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.model.ContactItem;
import com.torlatro.poker.ui.user.friends.OtherProfileActivity_;
import com.torlatro.poker.utils.AppUtils;
import com.torlatro.poker.utils.ImageUtils;
import com.lanmenex.devkit.volley.ShapeNetworkImageView;

public class PeopleCardView extends FrameLayout {

	ShapeNetworkImageView iv_avatar;

	TextView tv_name, tv_sign, tv_extra;

	Button btn_action;

	CheckBox cb_choose;

	ContactItem person;

	CheckChangeListener listener;

	public PeopleCardView(Context context) {
		super(context);
	}

	public PeopleCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	void bindListeners() {
		// Must run after cb_choose is assigned, or it throws NullPointerException.
		cb_choose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// With no listener set, checkbox changes are dropped.
				if (listener != null) {
					listener.onCheckChanged(isChecked);
				}
			}
		});
	}

	// Opens the profile of anyone but the signed-in user.
	void openProfile() {
		if (person != null
				&& person.getContactId() != UserPrefs.getUserId()) {
			// The contact id becomes the target user id, and the activity starts from this view's
			// context.
			OtherProfileActivity_.builder(getContext())
					.setUserId(person.getContactId()).start();
		}
	}

	public void bind(ContactItem contact) {
		person = contact;
		// The avatar loads from the contact's remark, with a placeholder chosen by the contact's
		// status.
		ImageUtils.loadImageWithPlaceholder(iv_avatar, contact.getRemark(),
				AppUtils.getDefaultAvatar(contact.getStatus()));
		tv_name.setText(contact.getName());
		// bind can run again on the same card, so visibility is set on both branches; a null or
		// empty phone uses GONE so the line takes no space.
		if (TextUtils.isEmpty(contact.getPhone())) {
			tv_sign.setVisibility(GONE);
		} else {
			tv_sign.setVisibility(VISIBLE);
			tv_sign.setText(contact.getPhone());
		}
	}

	public void setCheckVisible(boolean isVisible) {
		cb_choose.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	public Button getBtn_action() {
		return btn_action;
	}

	public TextView getTv_extra() {
		return tv_extra;
	}

	public void setChecked(boolean check) {
		// Changing the state here also fires the checkbox listener, so a set CheckChangeListener
		// hears these changes too, but only when the state actually changes.
		cb_choose.setChecked(check);
	}

	public void setListener(CheckChangeListener listener) {
		this.listener = listener;
	}
}
