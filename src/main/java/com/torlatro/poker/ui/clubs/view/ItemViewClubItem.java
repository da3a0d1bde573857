/*
 * Renders one club row from a PlayerProfile: name, avatar, level and score, location and
 * description, plus a message area shown only for profiles whose isSelf is true. Tapping that
 * area, wired up by ItemViewClubItem_, opens ClubApplyListActivity for the club and hides the
 * new-request marker. The profile passed to bind is kept so the tap handler and getClubItem can
 * use it later.
 */
package com.torlatro.poker.ui.clubs.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatro.poker.R;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.model.PlayerProfile;
import com.torlatro.poker.ui.BaseUserActionBarActivity;
import com.torlatro.poker.ui.clubs.ClubApplyListActivity_;
import com.torlatro.poker.utils.ImageUtils;
import com.lanmenex.devkit.volley.ShapeNetworkImageView;

public class ItemViewClubItem extends LinearLayout {

	ShapeNetworkImageView clubAvatar;
	TextView membersInfo;
	TextView clubName;
	TextView desc;
	TextView location;
	View clubMessageLayout;
	View newFlag;
	ImageView clubMessage;

	private PlayerProfile	clubItem;

	public ItemViewClubItem(Context context) {
		super(context);
	}

	public ItemViewClubItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ItemViewClubItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * newFlag is visible only when a profile is bound, isSelf is true and UserPrefs.isClubMuted
	 * returns true for its status value; every other case hides it.
	 */
	private void updateNewFlag() {
		if (clubItem != null && clubItem.isSelf()) {
			if (UserPrefs.isClubMuted(clubItem.getStatus())) {
				newFlag.setVisibility(View.VISIBLE);
			} else {
				newFlag.setVisibility(View.GONE);
			}
		} else {
			newFlag.setVisibility(View.GONE);
		}
	}

	public void hideDesc() {
		desc.setVisibility(View.INVISIBLE);
	}

	public void bind(PlayerProfile clubItem) {
		this.clubItem = clubItem;

		clubName.setText(clubItem.getRemark());
		ImageUtils.loadImageWithPlaceholder(clubAvatar, clubItem.getRealName(),
				R.drawable.icon_club_pure_avatar);

		// Joins the level and the score with a slash; for example, level 12 and score 50 give
		// "12/50".
		membersInfo.setText(clubItem.getLevel() + "/" + clubItem.getScore());

		location.setText(clubItem.getDisplayName());

		if (clubItem.isSelf()) {
			showMessageLayout();
			updateNewFlag();
		} else {
			hideMessageLayout();
		}

		desc.setText(clubItem.getSignature());
	}

	public void showMessageLayout() {
		clubMessageLayout.setVisibility(View.VISIBLE);
	}

	public void hideMessageLayout() {
		clubMessageLayout.setVisibility(View.GONE);
	}

	/**
	 * Needs a profile from an earlier bind, since the club id passed to the activity is that
	 * profile's status value. The flag is hidden right away rather than at the next bind.
	 */
	void openApplyList() {
		Intent intent = ClubApplyListActivity_.builderFor(getContext())
				.withClubId(clubItem.getStatus()).getIntent();
		BaseUserActionBarActivity.start3(getContext(), intent, null);
		newFlag.setVisibility(View.GONE);
	}

	public ShapeNetworkImageView getClubAvatar() {
		return clubAvatar;
	}

	public PlayerProfile getClubItem() {
		return clubItem;
	}

}
