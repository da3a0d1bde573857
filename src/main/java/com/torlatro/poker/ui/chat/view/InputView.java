package com.torlatro.poker.ui.chat.view;

import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanmenex.devkit.core.util.SimpleTextWatcher;

import com.torlatro.poker.R;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.model.TableRecord;
import com.torlatro.poker.ui.chat.audio.AudioRecordDialog;
import com.torlatro.poker.ui.chat.audio.RecordDismissListener;
import com.torlatro.poker.ui.chat.audio.TouchEventAudioButton;
import com.torlatro.poker.ui.chat.audio.TouchEventListener;
import com.torlatro.poker.utils.CachePathHelper;
import com.torlatro.poker.utils.CallUtils;
import com.lanmenex.devkit.core.util.FileUtils;
import com.lanmenex.devkit.core.util.LogUtils;

import java.io.File;

/**
 * The chat's input panel: a text box with its send button, or (after the voice switch) a
 * press-to-talk button. Held down, it records into the audio cache with the record dialog
 * showing the volume; sliding up off the button cancels, and a recording ends by itself at
 * MAX_SECONDS with the last COUNTDOWN_SECONDS counted down. What is sent goes to the host.
 */
public class InputView extends LinearLayout implements TouchEventListener, RecordDismissListener {

    /** AudioMessageView sizes bubbles for up to 60 s. */
    static final int MAX_SECONDS = 60;
    static final int COUNTDOWN_SECONDS = 10;
    private static final long TICK = 200;

    EditText inputText;
    View sendButton;
    ImageView voiceSwitch;
    TouchEventAudioButton audioButton;

    ChatActionListener listener;
    boolean active = true;

    MediaRecorder recorder;
    AudioRecordDialog recordDialog;
    String file;
    long startTime;
    boolean cancelled;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) {
                return;
            }
            int seconds = (int) ((SystemClock.uptimeMillis() - startTime) / 1000);
            if (seconds >= MAX_SECONDS) {
                finishRecording(cancelled);
                return;
            }
            // getMaxAmplitude is 0..32767, the dialog shows levels 0..4
            recordDialog.onVolumeLevel(recorder.getMaxAmplitude() * 5 / 32768);
            if (MAX_SECONDS - seconds <= COUNTDOWN_SECONDS) {
                recordDialog.onCountdown(MAX_SECONDS - seconds);
            }
            handler.postDelayed(this, TICK);
        }
    };

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_chat_input, this);
        inputText = (EditText) findViewById(R.id.inputText);
        sendButton = findViewById(R.id.sendButton);
        voiceSwitch = (ImageView) findViewById(R.id.voiceSwitch);
        audioButton = (TouchEventAudioButton) findViewById(R.id.audioButton);
        audioButton.setOnTouchEventListener(this);
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        voiceSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showVoice(audioButton.getVisibility() != VISIBLE);
            }
        });
        inputText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // the host sends the typing notice
                if (listener != null && s.length() > 0) {
                    listener.clearInput();
                }
            }
        });
    }

    /** Binds the panel to its host and chat; the chat's draft (by maxBet) is put back. */
    public void init(ChatActionListener listener, TableRecord chat) {
        this.listener = null;
        inputText.setText(chat.getMaxBet() > 0 ? UserPrefs.getDraft(chat.getMaxBet()) : null);
        this.listener = listener;
    }

    public String getInputString() {
        return inputText.getText().toString();
    }

    /** Inactive, a recording in progress is dropped and presses start none. */
    public void setActive(boolean active) {
        this.active = active;
        if (!active) {
            finishRecording(true);
        }
    }

    /** Back drops a recording in progress. */
    public boolean handleBackPressed() {
        if (recorder != null) {
            finishRecording(true);
            return true;
        }
        return false;
    }

    /** The text box gives up the focus (the host has hidden the keyboard). */
    public void clearInput() {
        inputText.clearFocus();
    }

    void sendText() {
        String text = getInputString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("msg_type", 1);
        intent.putExtra("value", text);
        inputText.setText("");
        listener.sendFromIntent(intent);
    }

    void showVoice(boolean voice) {
        audioButton.setVisibility(voice ? VISIBLE : GONE);
        inputText.setVisibility(voice ? GONE : VISIBLE);
        sendButton.setVisibility(voice ? GONE : VISIBLE);
        voiceSwitch.setImageResource(voice ? R.drawable.chat_input_keyboard : R.drawable.icon_audio_to);
        if (voice) {
            CallUtils.hideKeyboard(getContext(), inputText);
        }
    }

    @Override
    public void onTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecording();
                break;
            case MotionEvent.ACTION_MOVE:
                // above the button means cancel
                if (recorder != null && cancelled != event.getY() < 0) {
                    cancelled = event.getY() < 0;
                    recordDialog.setRecordState(cancelled ? 1 : 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                finishRecording(cancelled);
                break;
            case MotionEvent.ACTION_CANCEL:
                finishRecording(true);
                break;
        }
    }

    void startRecording() {
        if (!active || recorder != null) {
            return;
        }
        File dir = new File(CachePathHelper.getAudioDir(getContext()));
        dir.mkdirs();
        file = new File(dir, System.currentTimeMillis() + ".amr").getPath();
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            r.setOutputFile(file);
            r.prepare();
            r.start();
        } catch (Exception e) {
            // no microphone, or no permission to use it
            LogUtils.error(e.getMessage(), e);
            r.release();
            return;
        }
        recorder = r;
        startTime = SystemClock.uptimeMillis();
        cancelled = false;
        recordDialog = new AudioRecordDialog();
        recordDialog.setDismissListener(this);
        listener.showDialog(recordDialog);
        handler.postDelayed(ticker, TICK);
    }

    /** Ends the recording: cancelled, the file is deleted; otherwise it goes to the host. */
    void finishRecording(boolean cancel) {
        if (recorder == null) {
            return;
        }
        handler.removeCallbacks(ticker);
        MediaRecorder r = recorder;
        recorder = null;
        int seconds = (int) ((SystemClock.uptimeMillis() - startTime) / 1000);
        try {
            r.stop();
        } catch (RuntimeException e) {
            // stopped before anything was recorded: too short
            seconds = 0;
        }
        r.release();
        if (recordDialog.isAdded()) {
            recordDialog.dismissAllowingStateLoss();
        }
        recordDialog = null;
        if (cancel) {
            FileUtils.delete(file);
        } else {
            // the host drops one under a second
            listener.showToastWithDuration(file, seconds);
        }
    }

    @Override
    public void onRecordDismissed() {
        // the dialog closed otherwise (back key): the recording is dropped
        finishRecording(true);
    }
}
