/*
 * Dialog fragment shown while a voice clip is recorded, with a status icon, a volume meter image
 * and a hint text. The recorder reports volume and remaining seconds through the VolumeListener
 * callbacks, which may come from any thread. Each report becomes a message for a main-thread
 * handler, which updates the views only while the fragment is attached. setRecordState switches
 * between the normal and cancel looks, and dismissal is passed on to the optional
 * RecordDismissListener.
 */
package com.torlatro.poker.ui.chat.audio;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlatro.poker.R;
import com.torlatro.poker.utils.VolumeListener;

public class AudioRecordDialog extends DialogFragment implements
		VolumeListener {

	private ImageView statusImage;

	private ImageView animationImage;

	TextView infoText;
	
	RecordDismissListener dismissListener;
	/**
	 * Bound to the main looper so view updates always run on the UI thread; what 0 carries a
	 * volume level and what 1 a countdown, both in arg1.
	 */
	Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (isActive()) {
				switch (msg.what) {
				case 0:
					updateVolumeLevel(msg.arg1);
					break;
				case 1:
					int leaveSeconds = msg.arg1;
					// A countdown of zero or less leaves the current hint text unchanged.
					if (leaveSeconds > 0) {
						infoText.setText(getResources().getString(
								R.string.record_leave_seconds,
								String.valueOf(leaveSeconds)));
					}
					break;
				default:
					break;
				}
			}
		};
	};

	@Override
	public void onVolumeLevel(int level) {
		Message msg = handler.obtainMessage();
		msg.what = 0;
		msg.arg1 = level;
		handler.sendMessage(msg);
	}
	
	public void setDismissListener(RecordDismissListener listener){
		dismissListener = listener;
	}

	protected boolean isActive() {
		return getActivity() != null && !isDetached() && isAdded();
	}

	@Override
	public void onCountdown(int seconds) {
		Message msg = handler.obtainMessage();
		msg.what = 1;
		msg.arg1 = seconds;
		handler.sendMessage(msg);
	}

	/**
	 * Maps levels 0 to 4 onto five meter images; any other level keeps the current image.
	 */
	void updateVolumeLevel(int level) {
		switch (level) {
		case 0:
			animationImage.setImageResource(R.drawable.volume_level_1);
			break;
		case 1:
			animationImage.setImageResource(R.drawable.volume_level_2);
			break;
		case 2:
			animationImage.setImageResource(R.drawable.volume_level_3);
			break;
		case 3:
			animationImage.setImageResource(R.drawable.volume_level_4);
			break;
		case 4:
			animationImage.setImageResource(R.drawable.volume_level_5);
			break;
		default:
			break;
		}
	}

	/**
	 * 0 shows the speaking icon, the meter and the normal hint; 1 shows the cancel icon, hides the
	 * meter and shows the cancel hint. Calls made before onCreateView has found the views do
	 * nothing, and so do other values.
	 */
	public void setRecordState(int s) {
		if (statusImage != null && infoText != null && animationImage != null) {
			if (s == 0) {
				statusImage.setImageResource(R.drawable.dialog_voice_ico_speack);
				animationImage.setVisibility(View.VISIBLE);
				infoText.setText(R.string.record_dialog_normal_text);
			} else if (s == 1) {
				statusImage
						.setImageResource(R.drawable.dialog_voice_ico_speack_cancle);
				animationImage.setVisibility(View.GONE);
				infoText.setText(R.string.record_dialog_cancle_text);
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BaseDialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.dialog_audio_record, container,
				false);
		statusImage = (ImageView) v.findViewById(R.id.status_image);
		animationImage = (ImageView) v.findViewById(R.id.annimotion_image);
		infoText = (TextView) v.findViewById(R.id.info_text);
		setRecordState(0);
		return v;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		
		if(dismissListener != null){
			dismissListener.onRecordDismissed();
		}
	}
}
