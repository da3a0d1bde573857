/*
 * Base chat row that all message views extend. A subclass's setMsg stores the message and calls
 * setMessageType to choose the left, right or middle layout. onFinishInflate then inflates the
 * shared row layout, expands only the chosen stub, finds the row's views and calls the subclass's
 * inflateContent, and bindMessage later fills the date line, avatar and content. Optional views
 * are looked up only for the layouts that have them, so the avatar, loading, error and red tag
 * fields stay null for the other layouts.
 */
package com.torlatro.poker.ui.chat.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.torlatro.poker.R;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.model.ContactItem;
import com.torlatro.poker.model.Msg;
import com.torlatro.poker.model.TableRecord;
import com.torlatro.poker.ui.user.friends.OtherProfileActivity_;
import com.torlatro.poker.utils.ImageUtils;
import com.torlatro.poker.utils.TimeFormatUtils;
import com.lanmenex.devkit.core.util.LogUtils;
import com.lanmenex.devkit.volley.ShapeNetworkImageView;

public abstract class BaseMessageView extends LinearLayout {

	protected OnMessageClickListener clickListener;

	int stubId = 0;

	private boolean inflated = false;

	Context context;

	protected LinearLayout contentLayout;

	protected ShapeNetworkImageView avatarView;

	protected TextView tagText;

	protected DateLine dateLine;

	TextView userNameText;

	/**
	 * 0 is the left layout, 1 the right layout and 2 the middle layout.
	 */
	protected int viewType = 0;

	protected int messageType;

	protected Msg message;

	protected int msgId;

	protected int sendStatus = -1;

	protected View redTagView;

	protected View sendStatusView;

	protected View loadingView;

	protected View errorView;

	private TableRecord user;

	public BaseMessageView(Context context) {
		super(context);
		this.context = context;
	}

	private void initViews() {
		dateLine = (DateLine) findViewById(R.id.dateline);
		contentLayout = (LinearLayout) findViewById(R.id.content_layout);

		if (viewType == 1 || viewType == 0) {
			avatarView = (ShapeNetworkImageView) findViewById(R.id.user_avatar_view);
			avatarView.setDefaultImageResId(R.drawable.ic_avatar_male);
			avatarView.setErrorImageResId(R.drawable.ic_avatar_male);
		}

		tagText = (TextView) findViewById(R.id.tag_text);
		if (viewType == 1) {
			loadingView = findViewById(R.id.loading);
			errorView = findViewById(R.id.error);
			errorView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// Tapping the error view asks the listener to resend this row's message id.
					clickListener.onResend(msgId);
				}
			});
			sendStatusView = findViewById(R.id.send_status);
			sendStatusView.setVisibility(View.GONE);
		}
		if (viewType == 0) {
			redTagView = findViewById(R.id.redTag);
			userNameText = (TextView) findViewById(R.id.userName);
		}

		// Runs last so subclasses can use contentLayout, which was just found.
		inflateContent();
	}

	protected abstract void inflateContent();

	/**
	 * Content type 11 always takes the middle stub, whatever the send type; otherwise send type 2
	 * takes the right stub and everything else the left.
	 */
	protected void setMessageType(int contentType, int sendType) {
		messageType = contentType;
		if (messageType == 11) {
			viewType = 2;
			stubId = R.id.middle_stub;
		} else if (sendType == 2) {
			viewType = 1;
			stubId = R.id.right_stub;
		} else {
			viewType = 0;
			stubId = R.id.left_stub;
		}
	}

	protected abstract void bindContent(Msg m);

	/**
	 * A lastMessageTime of 0 means no earlier message, so the date is shown. Minutes come from
	 * integer division, so a gap of 5 min 59 s still counts as 5 and hides the line, while 6
	 * minutes shows it.
	 */
	public void bindMessage(Msg msg, TableRecord user, long lastMessageTime) {
		this.user = user;
		// Hide the date line when within five minutes of the previous message
		if (lastMessageTime != 0l
				&& (msg.getMsgTime() - lastMessageTime) / 60000l <= 5) {
			dateLine.setVisibility(View.GONE);
		} else {
			dateLine.setVisibility(View.VISIBLE);
			dateLine.setmTime(TimeFormatUtils.formatChatTime(msg.getMsgTime()));
		}

		if (viewType == 0 || viewType == 1) {
			loadAvatar();
		}
		if (viewType == 0) {
			userNameText.setText(msg.getAvatarUrl());
		}
		bindContent(msg);
	}

	protected void loadAvatar() {
		String name = "";
		if (viewType == 0) {
			name = message.getDisplayName();

			final int fromUserId = message.getMsgFrom();
			avatarView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Only positive sender ids open the profile screen.
					if (fromUserId > 0) {
						OtherProfileActivity_.builder(getContext())
								.setUserId(fromUserId).start();
					}
				}
			});

		} else {
			ContactItem contact = UserPrefs.getCurrentUser();
			if (contact != null) {
				name = contact.getRemark();
				if (TextUtils.isEmpty(name)) {
					name = contact.getRemark();
				}
			}
		}
		
		ImageUtils.loadImageWithPlaceholder(avatarView, name,
				R.drawable.ic_avatar_male);
	}

	public View getError() {
		return errorView;
	}

	public NetworkImageView getImageView() {
		return null;
	}

	public View getLoading() {
		return loadingView;
	}

	public View getRedTag() {
		return redTagView;
	}

	public View getSendState() {
		return sendStatusView;
	}

	public int getViewType() {
		return viewType;
	}

	public int get_msg_id() {
		return msgId;
	}

	/**
	 * The inflated flag keeps repeated calls from adding the row layout twice; stubId must already
	 * be set by setMessageType, since the stub is looked up by that id.
	 */
	@Override
	protected void onFinishInflate() {
		if (!inflated) {
			inflated = true;

			View view = inflate(getContext(),
					R.layout.base_message_listitem, this);
			ViewStub stub = (ViewStub) view.findViewById(stubId);
			stub.inflate();
			initViews();
		}
		super.onFinishInflate();
	}

	public void setMsg(Msg message) {
		this.message = message;
		msgId = message.getId();
		sendStatus = message.getMsgStatus();
		LogUtils.debug("send_status" + sendStatus);
	}

	public void setOnClickCheckListener(OnMessageClickListener l) {
		this.clickListener = l;
	}

}
