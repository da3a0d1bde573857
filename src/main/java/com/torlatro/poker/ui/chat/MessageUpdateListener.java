/*
 * Callback that receives a Msg after that message changes.
 */
package com.torlatro.poker.ui.chat;

import com.torlatro.poker.model.Msg;

public interface MessageUpdateListener {
    void onMessageUpdated(Msg message);
}
