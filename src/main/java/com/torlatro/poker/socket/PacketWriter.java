/*
 * Sends packets over the game socket from a bounded queue, using one writer thread at a time.
 * enqueue adds a packet and starts the thread if none is running. The thread writes until the
 * queue empties or close is requested, then either closes the output or restarts itself for
 * packets added in the meantime. A write error reports a failed connection through the listener.
 */
package com.torlatro.poker.socket;

import com.lanmenex.devkit.core.util.LogUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.NoSuchElementException;
import java.util.concurrent.LinkedBlockingQueue;

public class PacketWriter {
    private static final String TAG = PacketWriter.class.getSimpleName();
    DataOutputStream output = null;
    /**
     * Holds up to 50 packets, and put in enqueue blocks the caller while the queue is full.
     */
    static LinkedBlockingQueue<byte[]> sendQueue = new LinkedBlockingQueue<>(50);
    boolean closed = false;
    volatile boolean writing = false;

    GameSocketListener listener;

    final void write(byte[] paramArrayOfByte) {
        // Packets are dropped without notice when they are empty or when the socket is not
        // connected.
        if ((paramArrayOfByte == null) || (paramArrayOfByte.length <= 0) || (!GameSocket.isConnected())) {
            return;
        }
        try {
            if ((output != null) && (!closed)) {
                output.write(paramArrayOfByte);
                output.flush();
            }
            if (closed) {
                // If close was requested during the write, the stream is shut here after the last
                // write.
                closeOutput();
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onConnectFailed();
            }
            closeOutput();
        }
    }


    private void closeOutput() {
        if (output != null) {
            output = null;
        }
        try {
            OutputStream outputStream = GameSocket.getInstance().getOutputStream();
            if (outputStream != null) {
                // Closing a socket's output stream closes the socket itself, so this also ends the
                // connection.
                outputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public synchronized void open() {
        closed = false;
        OutputStream outputStream = null;
        try {
            outputStream = GameSocket.getInstance().getOutputStream();
            output = new DataOutputStream(outputStream);
        } catch (IOException e) {
            LogUtils.debug("writer new  exception---------");
        }
        // A missing socket leaves no stream, which counts as a failed connect and triggers the
        // listener's disconnect path.
        if (outputStream == null) {
            if (listener != null) {
                listener.onConnectFailed();
            }
            closeOutput();
        }
    }


    public void setListener(GameSocketListener listener) {
        this.listener = listener;
    }

    public void enqueue(byte[] packet) {
        try {
            sendQueue.put(packet);
            if (!writing) {
                startWriterThread();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void close() {
        clearQueue();
        closed = true;
        // When a writer thread is running, that thread does the close itself once its loop ends.
        if (!writing) {
            closeOutput();
        }

    }

    public synchronized void startWriterThread() {
        if (!writing) {
            writing = true;
            new Thread() {
                public void run() {
                    while (sendQueue.size() > 0 && !closed) {
                        try {
                            byte[] packet = sendQueue.remove();
                            write(packet);
                        } catch (NoSuchElementException e) {
                            e.printStackTrace();
                        }
                    }

                    // Reset before the queue is checked again, so a packet enqueued after the loop
                    // ended still starts a new thread.
                    writing = false;
                    if (closed) {
                        closeOutput();
                    } else if (sendQueue.size() > 0) {
                        startWriterThread();
                    }
                }
            }.start();
        }

    }

    public void clearQueue() {
        sendQueue.clear();
    }
}
