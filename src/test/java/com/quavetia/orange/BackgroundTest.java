/*
 * Exercises app work that runs outside the main screens: SNTP clock sync against a local
 * responder, the location and device id that list requests carry, and WeChat's refresh broadcast.
 * Each SNTP test points the "orange.sntp_server" system property at an SntpResponder and starts a
 * sync, either directly or through a clock-change broadcast. It then polls the saved offset until
 * it is within two seconds of the responder's lead. After every test the property goes back to
 * localhost port 9, so a later sync never reaches a responder left over from an earlier test.
 */
package com.quavetia.orange;

import android.content.Intent;

import com.quavetia.orange.model.LocationModel;
import com.quavetia.orange.time.SntpClock;
import com.quavetia.orange.ui.BuyTicketActivity;
import com.quavetia.orange.ui.HotelActivity;
import com.quavetia.orange.ui.TripActivity;
import com.quavetia.orange.util.DateUtil;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class BackgroundTest extends AppTest {
    private static final long HOUR = 3600 * 1000L;

    /** A small SNTP responder on localhost whose clock runs ahead by the given offset. */
    static class SntpResponder extends Thread {
        /**
         * The socket binds port 0 on the loopback address, so the system picks a free port that
         * address() then reports; ahead is the number of milliseconds added to the local clock in
         * the reply.
         */
        final DatagramSocket socket;
        final long ahead;

        SntpResponder(long ahead) throws Exception {
            this.ahead = ahead;
            socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
            // The thread is a daemon, so a responder still blocked in receive() never keeps the
            // test JVM alive; it answers exactly one request, and then run() returns.
            setDaemon(true);
            start();
        }

        @Override
        public void run() {
            try {
                byte[] buffer = new byte[48];
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                // Unix milliseconds plus the lead become whole seconds, then 2208988800 is added
                // because SNTP counts seconds from 1900 rather than 1970.
                long seconds = (System.currentTimeMillis() + ahead) / 1000 + 2208988800L;
                // Offsets 32 and 40 are the receive and transmit timestamps. Both get the same
                // seconds in big-endian order (shift 24 puts the top byte at index+0) with a zero
                // fraction, so the client sees no delay between them.
                for (int index : new int[]{32, 40}) {
                    for (int i = 0; i < 4; i++) {
                        buffer[index + i] = (byte) (seconds >> (24 - 8 * i));
                        buffer[index + 4 + i] = 0;
                    }
                }
                // The request's first byte is overwritten with a header marking the packet as a
                // server reply, and the packet goes back to the sender's address and port.
                buffer[0] = 0x1C;
                socket.send(new DatagramPacket(buffer, buffer.length, packet.getSocketAddress()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String address() {
            return "127.0.0.1:" + socket.getLocalPort();
        }
    }

    @After
    public void noSntpServer() {
        // No responder from these tests listens on port 9, so a sync started after this test
        // cannot pick up a leftover lead.
        System.setProperty("orange.sntp_server", "127.0.0.1:9");
    }

    private static void waitForOffset(long expected) {
        // Two seconds of slack covers the gap between the responder reading its clock and the
        // client computing the offset.
        waitFor(() -> Math.abs(AppPrefs.getTimeOffset() - expected) < 2000);
    }

    @Test
    public void timeSyncKeepsTheServersOffsetAndTomorrowFollowsIt() throws Exception {
        SntpResponder responder = new SntpResponder(30 * HOUR);
        System.setProperty("orange.sntp_server", responder.address());
        // syncTime works in the background, so the test polls the stored offset instead of
        // checking it right after the call.
        SntpClock.syncTime(RuntimeEnvironment.getApplication());
        waitForOffset(30 * HOUR);
        assertTrue(Math.abs(SntpClock.currentTimeMillis() - System.currentTimeMillis() - 30 * HOUR) < 2000);
        long tomorrow = DateUtil.getTomorrow().getTime();
        // These bounds sit a day either side of the server's time, not the device's, so they hold
        // only when getTomorrow reads the synced clock.
        assertTrue(tomorrow > System.currentTimeMillis() + 30 * HOUR - 24 * HOUR);
        assertTrue(tomorrow <= System.currentTimeMillis() + 30 * HOUR + 24 * HOUR);

        System.setProperty("orange.sntp_server", "127.0.0.1:9");
        // A sync against port 9 gets no reply. After half a second the offset must still be the
        // 30-hour lead, which shows that a failed sync keeps the last good offset.
        SntpClock.syncTime(RuntimeEnvironment.getApplication());
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertTrue(Math.abs(SntpClock.currentTimeMillis() - System.currentTimeMillis() - 30 * HOUR) < 2000);
    }

    @Test
    public void aClockChangeClearsTheOffsetAndSyncsAgain() throws Exception {
        // Both the saved offset and the in-memory offset start at 5 hours. This lets the test tell
        // an offset that was cleared and resynced to minus 2 hours from a stale one.
        AppPrefs.saveTimeOffset(5 * HOUR);
        SntpClock.offset = 5 * HOUR;
        SntpResponder responder = new SntpResponder(-2 * HOUR);
        System.setProperty("orange.sntp_server", responder.address());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        waitForOffset(-2 * HOUR);
        // The expected difference is minus 2 hours, so adding 2 hours back must leave less than
        // 2000 ms.
        assertTrue(Math.abs(SntpClock.currentTimeMillis() - System.currentTimeMillis() + 2 * HOUR) < 2000);
    }

    @Test
    public void theListsSendTheKnownLocation() {
        knowLocation(43.6, 126.5);
        assertEquals(43.6, LocationModel.getInstance().getLastLocation().getLatitude(), 1e-9);
        launch(BuyTicketActivity.class);
        // Each list screen passes once its request carries the coordinates given to knowLocation;
        // lastParams stays null until the first request for that path arrives.
        waitFor(() -> server.lastParams("/SkiField/getList") != null && "43.6".equals(server.lastParams("/SkiField/getList").get("lat")));
        launch(TripActivity.class);
        waitFor(() -> server.lastParams("/SkiTrip/getList") != null && "126.5".equals(server.lastParams("/SkiTrip/getList").get("lng")));
        HotelActivity hotels = launch(HotelActivity.class);
        // The hotel list needs a stay, here from tomorrow to one day later. Tapping R.id.hotel
        // then switches to the guest-house list, whose request must carry the same latitude.
        hotels.showHotelFragment("101", DateUtil.getTomorrow().getTime(), DateUtil.getTomorrow().getTime() + 24 * HOUR);
        waitFor(() -> server.lastParams("/Apartment/getList") != null && "43.6".equals(server.lastParams("/Apartment/getList").get("lat")));
        click(hotels, R.id.hotel);
        waitFor(() -> server.lastParams("/GuestHouse/getList") != null && "43.6".equals(server.lastParams("/GuestHouse/getList").get("lat")));
    }

    @Test
    public void withoutALocationTheListsSendNone() {
        assertNull(LocationModel.getInstance().getLastLocation());
        // Starting LocationModel here yields no fix, so the trip list must still load its two
        // rows, with lat and lng left out of the request entirely.
        LocationModel.getInstance().start(RuntimeEnvironment.getApplication());
        assertNull(LocationModel.getInstance().getLastLocation());
        TripActivity trips = launch(TripActivity.class);
        waitFor(() -> rows((android.widget.ListView) trips.findViewById(R.id.listview)).getCount() == 2);
        Map<String, String> params = server.lastParams("/SkiTrip/getList");
        assertFalse(params.containsKey("lat"));
        assertFalse(params.containsKey("lng"));
    }

    @Test
    public void aDeviceIdReachesTheServerAsItIs() {
        // Plus, slash, equals, ampersand and percent all carry meaning in form encoding, so the
        // server receiving this exact string shows the id is encoded once and decoded once.
        AppInfo.deviceId = "a+b/c==&d%e";
        launch(TripActivity.class);
        waitFor(() -> server.lastParams("/SkiTrip/getList") != null);
        assertEquals("a+b/c==&d%e", server.lastParams("/SkiTrip/getList").get("macid"));
    }

    @Test
    public void weChatsRefreshBroadcastRegistersTheApp() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        // Registration is detected when the registered id turns non-null after the broadcast is
        // delivered.
        waitFor(() -> WXAPIFactory.getRegisteredAppId() != null);
        assertEquals("", WXAPIFactory.getRegisteredAppId());
    }
}
