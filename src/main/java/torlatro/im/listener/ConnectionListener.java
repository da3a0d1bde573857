/*
 * Callbacks through which the connection layer asks whether the client is ready and active, and
 * reports resets and errors.
 */
package torlatro.im.listener;

import torlatro.im.protobuf.PokerMsg;

public interface ConnectionListener {

    boolean isReady();

    boolean isActive();

    void onOpened();

    void onMessage(PokerMsg.Msg packet);

    void onClosed();

    void onIdle();

    void onError(Exception e);

    void onLog(String logStr, String level);
}
