/*
 * Repeating timer task that calls the reader's idle check, which closes the socket after long
 * silence.
 */
package torlatro.im.connection;

import java.util.TimerTask;

class ReadTimerTask extends TimerTask {
    final SocketReader reader;

    ReadTimerTask(SocketReader reader) {
        this.reader = reader;
    }


    @Override
    public void run() {
        reader.checkTimeout();
    }


}
