/*
 * Reads framed packets from the game socket on its own thread and passes them to native code. Each
 * frame is a 32-byte header whose length field gives the number of body bytes that follow. A zero
 * length is a heartbeat, which is echoed back through the writer. Full packets go into a bounded
 * static queue, and a separate thread drains it and posts each packet to the main handler. A timer
 * checks every 90 seconds that data arrived recently, and when the stream ends the listener is
 * told so the socket can reconnect.
 */
package com.torlatro.poker.socket;

import com.torlatro.poker.utils.GameUtils;
import com.torlatro.poker.utils.JNIHelper;
import com.lanmenex.devkit.core.util.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.NoSuchElementException;
import java.util.Timer;
import java.util.concurrent.LinkedBlockingQueue;

public class PacketReader {
    private static int queueCapacity = 256;
    /**
     * put blocks the read thread once 256 packets are waiting, so reading pauses instead of
     * dropping data.
     */
    static LinkedBlockingQueue<byte[]> packetQueue = new LinkedBlockingQueue<>(queueCapacity);

    volatile boolean processing = false;
    long lastReceiveTime = 0L;
    Timer heartbeatTimer;
    GameSocketListener listener;

    public void setListener(GameSocketListener listener) {
        this.listener = listener;
    }

    // Reads a little-endian 32-bit int starting at the given offset.
    private int decodeInt(byte[] bytes, int offset) {
        int result = 0;

        for (int i = 0; i < 4; ++i) {
            // Example: if bytes 12 to 15 are 0x10, 0x01, 0x00, 0x00, the result is 16 + 256 = 272.
            result += (bytes[i + offset] & 255) << i * 8;
        }
        return result;
    }

    // Reads exactly len bytes; returns false if the stream ends first.
    private boolean readFully(InputStream in, byte[] buf, int off, int len) throws IOException {
        while (len > 0) {
            // read may return fewer bytes than requested, so the loop moves the offset forward
            // until the full count is read.
            int n = in.read(buf, off, len);
            if (n == -1) {
                return false;
            }
            off += n;
            len -= n;
        }
        return true;
    }

    private synchronized void startProcessing() {
        if (!processing) {
            processing = true;
            new Thread() {
                public void run() {
                    while (packetQueue.size() > 0) {
                        try {
                            final byte[] data = packetQueue.remove();
                            LogUtils.debug("receive packet -------- length:" + data.length);
                            GameUtils.post(new Runnable() {
                                public void run() {
                                    JNIHelper.processMessagePacket(data);
                                }
                            });
                        } catch (NoSuchElementException e) {
                            e.printStackTrace();
                        }
                    }
                    // The flag is cleared and then the queue is checked again, so a packet queued
                    // after the loop found it empty, but before the flag dropped, still gets a
                    // drainer.
                    processing = false;
                    if (packetQueue.size() > 0) {
                        startProcessing();
                    }
                }
            }.start();
        }

    }

    final void readLoop() {
        // Started before the stream is fetched, so onReadEnded has a timer to cancel even on the
        // null-stream path.
        startHeartbeat();
        InputStream inputStream = null;
        try {
            inputStream = GameSocket.getInstance().getInputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }

        byte[] headerBytes;
        if (inputStream == null) {
            onReadEnded();
            return;
        }

        headerBytes = new byte[32];

        try {
            while (readFully(inputStream, headerBytes, 0, headerBytes.length)) {
                lastReceiveTime = System.currentTimeMillis();
                // the body length is stored at offset 12 of the 32-byte header; 0 means heart beat
                int packetBodyLength = decodeInt(headerBytes, 12);
                if (packetBodyLength == 0) {
                    LogUtils.debug("heart beat");
                    byte[] bytes = new byte[32];
                    // The echo carries the received header unchanged, in a new array so the queued
                    // bytes are not overwritten by the next read.
                    System.arraycopy(headerBytes, 0, bytes, 0, headerBytes.length);
                    GameSocket.getInstance().sendPacket(bytes);
                } else if (packetBodyLength > 0) {
                    // Header and body go into one array, so native code gets the whole frame with
                    // the body starting at offset 32. A negative length matches neither branch,
                    // and the next 32 bytes are read as a header.
                    byte[] packet = new byte[headerBytes.length + packetBodyLength];
                    System.arraycopy(headerBytes, 0, packet, 0, headerBytes.length);

                    if (readFully(inputStream, packet, 32, packetBodyLength)) {
                        try {
                            packetQueue.put(packet);
                            if (!processing) {
                                startProcessing();
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    } else {
                        break;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        onReadEnded();
    }


    private void onReadEnded(){
        stopHeartbeat();
        if (listener != null) {
            listener.onDisconnected();
        }
    }

    final void checkTimeout() {
        // With checks every 90 s, a reader that last received data at time 0 passes at 90 s and
        // 180 s and is disconnected at 270 s, the first check at or past 225 s.
        if (System.currentTimeMillis() - lastReceiveTime >= 225000L) {
            GameSocket.getInstance().disconnect();
            stopHeartbeat();
        }
    }

    private void startHeartbeat() {
        lastReceiveTime = System.currentTimeMillis();
        heartbeatTimer = new Timer();
        heartbeatTimer.schedule(new HeartbeatTask(PacketReader.this), 90000L, 90000L);
    }

    private void stopHeartbeat() {
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }
    }

    public void start2() {
        new Thread() {
            public void run() {
                readLoop();
            }
        }.start();
    }

}
