/*
 * Chat bubble for a voice message. setMsg reads the clip length from the message's property JSON,
 * sets the left or right layout and starts downloading the clip. inflateContent then sizes the
 * bubble from that length and sends taps to the click listener with the icon and message id, and
 * bindContent shows the length in seconds.
 */
package com.torlatro.poker.ui.chat.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatro.poker.R;
import com.torlatro.poker.model.Msg;
import com.torlatro.poker.ui.chat.audio.AudioPlayingIcon;
import com.torlatro.poker.utils.AudioDownloadManager;
import com.lanmenex.devkit.core.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioMessageView extends BaseMessageView {

	protected AudioPlayingIcon audioIcon;
	protected TextView durationText;

	int duration = 0;

	public AudioMessageView(Context context) {
		super(context);
	}

	/**
	 * setMsg has to run before onFinishInflate, because it fixes the duration and stub that
	 * inflation uses.
	 */
	public static AudioMessageView create(Context context, Msg message) {
		AudioMessageView amv = new AudioMessageView(context);
		amv.setMsg(message);
		amv.onFinishInflate();
		return amv;
	}

	@Override
	protected void inflateContent() {
		final int id = viewType == 0 ? R.layout.audio_content_view_left
				: R.layout.audio_content_view_right;
		View contentView = inflate(getContext(), id, null);

		// Bubble width grows with the clip's duration
		float scale = getResources().getDisplayMetrics().density;
		// Width in dp is 50 plus twice the duration, so a 30 second clip gives 110 dp, or 220 px
		// at density 2.
		contentView
				.setLayoutParams(new LinearLayout.LayoutParams(
						(int) ((50 + (duration * 120 / 60)) * scale),
						LayoutParams.WRAP_CONTENT));

		contentLayout.removeAllViews();
		contentLayout.addView(contentView);

		audioIcon = (AudioPlayingIcon) contentView.findViewById(R.id.audio_icon);
		durationText = (TextView) contentView.findViewById(R.id.durrationTag);

		if (viewType == 0) {
			audioIcon.setType(1);
		} else {
			audioIcon.setType(2);
		}

		contentLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clickListener.onAudioClick(audioIcon, msgId);
			}
		});

		contentLayout.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View arg0) {
				LogUtils.debug("onLongClick");
				return false;
			}
		});
	}

	@Override
	protected void bindContent(Msg m) {
		durationText
				.setText(String.valueOf(duration) + "\"");
	}

	@Override
	public void setMsg(Msg message) {
		super.setMsg(message);
		try {
			JSONObject json = new JSONObject(message.getMsgProperty());
			try {
				// A missing or non-numeric duration fails to parse and leaves duration at 0,
				// giving the minimum 50 dp bubble; unparseable JSON does the same.
				duration = Integer
						.parseInt(json.optString("duration"));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		setMessageType(message.getContentType(), message.getMsgSendOrReceive());
		AudioDownloadManager.getInstance().downloadAudio(message.getMsgUrl());
	}

}
