/*
 * Receives a user-facing error message when an update check or download fails.
 */
package com.torlatro.poker.ui.common.update;

public interface UpdateCallback {

    void onError(String error);

}
