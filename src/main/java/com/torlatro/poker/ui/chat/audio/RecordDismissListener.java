/*
 * Callback run by the record dialog after it has been dismissed.
 */
package com.torlatro.poker.ui.chat.audio;

public interface RecordDismissListener {
	void onRecordDismissed();
}
