/*
 * Thread that runs SocketReader.readLoop, blocking on the socket until the stream ends or fails.
 */
package torlatro.im.connection;

class ReadLoopThread extends Thread {
    final SocketReader reader;

    ReadLoopThread(SocketReader reader) {
        this.reader = reader;
    }

    public void run() {
        reader.readLoop();
    }
}
