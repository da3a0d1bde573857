/*
 * Callbacks the reader and writer use to report a lost or failed connection.
 */
package com.torlatro.poker.socket;

public interface GameSocketListener {
    void onDisconnected();

    void onConnectFailed();
}
