/*
 * currentTimeMillis reads AppPrefs only while the field is null, so once a sync has set offset the
 * stored value is not read again in this process. syncTime does its network work on its own thread
 * and saves each new offset for the next start.
 */
package com.quavetia.orange.time;

import android.content.Context;

import com.quavetia.orange.AppPrefs;
import com.quavetia.orange.R;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Server time: the system time plus an offset learned from an SNTP server (the string resource
 * sntp_server, "host" or "host:port"). Until a sync answers, the stored offset is used; a failed
 * sync leaves the time as it was. The system property orange.sntp_server overrides the resource.
 */
public class SntpClock {
    private static final long SECONDS_1900_TO_1970 = 2208988800L;
    public static Long offset;

    public static long currentTimeMillis() {
        if (offset == null) {
            offset = AppPrefs.getTimeOffset();
        }
        return System.currentTimeMillis() + offset;
    }

    public static void syncTime(Context context) {
        final String server = System.getProperty("orange.sntp_server", context.getString(R.string.sntp_server));
        new Thread() {
            @Override
            public void run() {
                try {
                    long newOffset = requestOffset(server);
                    offset = newOffset;
                    AppPrefs.saveTimeOffset(newOffset);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private static long requestOffset(String server) throws Exception {
        String[] parts = server.split(":");
        // "host" alone uses the standard NTP port 123, while "host:port" parses the port.
        int port = parts.length > 1 ? Integer.parseInt(parts[1]) : 123;
        try (DatagramSocket socket = new DatagramSocket()) {
            // A lost reply ends receive after 5 seconds with an exception, which syncTime catches.
            socket.setSoTimeout(5000);
            socket.connect(InetAddress.getByName(parts[0]), port);
            byte[] buffer = new byte[48];
            buffer[0] = 0x1B; // version 3, client mode
            long requestTime = System.currentTimeMillis();
            // The local send time fills the transmit field at 40 of the 48-byte packet; the same
            // buffer then takes the reply, with its receive and transmit stamps at 32 and 40.
            writeTimestamp(buffer, 40, requestTime);
            socket.send(new DatagramPacket(buffer, buffer.length));
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseTime = System.currentTimeMillis();
            long receiveTime = readTimestamp(buffer, 32);
            long transmitTime = readTimestamp(buffer, 40);
            // If the request leaves at 1000, the server receives at 1600 and sends at 1610, and
            // the reply lands at 1210, the offset is (600 + 400) / 2 = 500 ms.
            return ((receiveTime - requestTime) + (transmitTime - responseTime)) / 2;
        }
    }

    private static long readTimestamp(byte[] buffer, int index) {
        long seconds = 0;
        long fraction = 0;
        for (int i = 0; i < 4; i++) {
            seconds = (seconds << 8) | (buffer[index + i] & 0xff);
            fraction = (fraction << 8) | (buffer[index + 4 + i] & 0xff);
        }
        // Four big-endian bytes hold seconds since 1900 and four more a binary fraction; a
        // fraction of 0x80000000 gives 500 ms.
        return (seconds - SECONDS_1900_TO_1970) * 1000 + fraction * 1000L / 0x100000000L;
    }

    private static void writeTimestamp(byte[] buffer, int index, long time) {
        long seconds = time / 1000 + SECONDS_1900_TO_1970;
        // Inverse of readTimestamp: 1500 ms gives one second past the 1900 shift and fraction
        // 0x80000000; the loop fills the lowest byte last.
        long fraction = (time % 1000) * 0x100000000L / 1000;
        for (int i = 3; i >= 0; i--) {
            buffer[index + i] = (byte) seconds;
            buffer[index + 4 + i] = (byte) fraction;
            seconds >>= 8;
            fraction >>= 8;
        }
    }
}
