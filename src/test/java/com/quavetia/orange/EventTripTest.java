/*
 * Covers the event and trip screens: listing items, opening a detail, choosing tickets and handing
 * a PayIntentData to checkout. The helpers open event and trip details by passing an id and
 * tomorrow's time, then wait for the title to load. Ticket totals and sold-out states come from
 * the test server's data, and checkout requires a login first. A detail that fails to load offers
 * a tap to retry.
 */
package com.quavetia.orange;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quavetia.orange.bean.Event;
import com.quavetia.orange.bean.PayIntentData;
import com.quavetia.orange.bean.Trip;
import com.quavetia.orange.model.SnowType;
import com.quavetia.orange.ui.EventActivity;
import com.quavetia.orange.ui.EventDetailActivity;
import com.quavetia.orange.ui.LoginActivity;
import com.quavetia.orange.ui.PayActivity;
import com.quavetia.orange.ui.TripActivity;
import com.quavetia.orange.ui.TripDetailActivity;
import com.quavetia.orange.util.DateUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class EventTripTest extends AppTest {

    private static ListView list(android.app.Activity activity) {
        return (ListView) activity.findViewById(R.id.listview);
    }

    @Test
    public void eventListShowsTomorrowsEventsAndOpensOne() {
        EventActivity activity = launch(EventActivity.class);
        waitFor(() -> rows(list(activity)).getCount() == 2);
        assertEquals("新手滑雪训练营", ((Event) rows(list(activity)).getItem(0)).title);
        settle(activity);
        shadowOf(list(activity)).performItemClick(0);
        Intent intent = nextStarted(activity, EventDetailActivity.class);
        assertEquals("e1", intent.getStringExtra("id"));
        // The event list defaults to tomorrow, and the detail it opens receives that same
        // timestamp.
        assertEquals(DateUtil.getTomorrow().getTime(), intent.getLongExtra("time", 0));
    }

    private static EventDetailActivity event(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class)
                .putExtra("id", id).putExtra("time", DateUtil.getTomorrow().getTime());
        EventDetailActivity activity = launch(EventDetailActivity.class, intent);
        // A non-empty title means the detail response has been bound to the screen.
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.title).length() > 0);
        return activity;
    }

    @Test
    public void aFailedDetailLoadsAgainOnATap() throws Exception {
        // With the server stopped, the detail shows its error text. Tapping the parent of that
        // text retries the load once the server is back.
        stopServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class).putExtra("id", "e1");
        EventDetailActivity activity = launch(EventDetailActivity.class, intent);
        waitFor(() -> activity.findViewById(R.id.textview).isShown());
        restartServer();
        click((View) activity.findViewById(R.id.textview).getParent());
        waitFor(() -> "新手滑雪训练营".equals(text(activity.getWindow().getDecorView(), R.id.title)));
    }

    @Test
    public void aFullEventCannotBeSignedUpFor() {
        EventDetailActivity activity = event("e2");
        TextView submit = (TextView) activity.findViewById(R.id.submit);
        // e2 is full, so the sign-up button reads as full and is disabled.
        assertEquals("已报满", submit.getText().toString());
        assertFalse(submit.isEnabled());
    }

    @Test
    public void signUpPicksTicketsAndGoesToCheckout() {
        EventDetailActivity activity = event("e1");
        View root = activity.getWindow().getDecorView();
        assertEquals("南山滑雪学校", text(root, R.id.host));
        // Tapping submit opens the ticket picker, which has one row per ticket type.
        click(activity, R.id.submit);
        LinearLayout tickets = (LinearLayout) activity.findViewById(R.id.tick_container);
        assertEquals(2, tickets.getChildCount());
        click(tickets.getChildAt(0).findViewById(R.id.add));
        click(tickets.getChildAt(1).findViewById(R.id.add));
        View order = activity.findViewById(R.id.orderlayout);
        // One of each of the two ticket types adds up to 698.
        assertEquals("总价：￥698.00", text(order, R.id.total));
        // Without a user, submitting opens login first; after login, the same button opens
        // checkout instead.
        click(order.findViewById(R.id.submit));
        nextStarted(activity, LoginActivity.class);

        login();
        click(order.findViewById(R.id.submit));
        PayIntentData data = (PayIntentData) nextStarted(activity, PayActivity.class).getSerializableExtra("data");
        assertEquals(SnowType.TYPE_EVENT, data.type);
        assertEquals("e1", data.id);
        assertEquals(2, data.tickets.size());
        // Checkout receives the event type and id, both tickets, and the same total that was
        // shown.
        assertEquals(698, data.total, 1e-9);
    }

    @Test
    public void tripListChangesItsDayAndSortsByPriceLightingOneArrow() {
        TripActivity activity = launch(TripActivity.class);
        View root = activity.getWindow().getDecorView();
        waitFor(() -> rows(list(activity)).getCount() == 2);
        assertEquals("崇礼三日滑雪之旅", ((Trip) rows(list(activity)).getItem(0)).title);

        // Each tap on the price header flips the sort order and lights only the arrow for the
        // current direction: the up arrow after the first tap, the down arrow after the second.
        click(activity, R.id.order_price);
        waitFor(() -> "北京周末滑雪".equals(((Trip) rows(list(activity)).getItem(0)).title));
        int orange = activity.getResources().getColor(R.color.primary_orange_dark);
        assertEquals(orange, ((TextView) activity.findViewById(R.id.price_up)).getCurrentTextColor());
        click(activity, R.id.order_price);
        waitFor(() -> "崇礼三日滑雪之旅".equals(((Trip) rows(list(activity)).getItem(0)).title));
        assertEquals(orange, ((TextView) activity.findViewById(R.id.price_down)).getCurrentTextColor());
        assertFalse(orange == ((TextView) activity.findViewById(R.id.price_up)).getCurrentTextColor());

        click(activity, R.id.choose);
        // later is tomorrow plus two days. Picking it in the date popup must update the date label
        // and reload the list, and a row tap then passes that time on.
        Date later = new Date(DateUtil.getTomorrow().getTime() + 2 * 24 * 3600 * 1000L);
        SkiTicketTest.clickDay(popup(), later);
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(later), text(root, R.id.date));
        waitFor(() -> rows(list(activity)).getCount() == 2);
        settle(activity);
        shadowOf(list(activity)).performItemClick(0);
        assertEquals(later.getTime(), nextStarted(activity, TripDetailActivity.class).getLongExtra("time", 0));
    }

    private static TripDetailActivity trip(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripDetailActivity.class)
                .putExtra("id", id).putExtra("time", DateUtil.getTomorrow().getTime());
        TripDetailActivity activity = launch(TripDetailActivity.class, intent);
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.title).length() > 0);
        return activity;
    }

    @Test
    public void tripDetailStartsWithAllTicketsAndRemovingOneLowersTheTotal() {
        TripDetailActivity activity = trip("p1");
        View root = activity.getWindow().getDecorView();
        // Trip p1 starts with both tickets chosen. On top of the 1399 base, the ticket that delete
        // removes costs 300 and so does the one left: 1399 + 300 + 300 = 1999, and then 1699.
        assertEquals("2", text(root, R.id.text));
        assertEquals("总价：￥1999.00", text(root, R.id.total));
        click(activity, R.id.delete);
        assertEquals("总价：￥1699.00", text(root, R.id.total));

        login();
        click(activity, R.id.buy);
        // Checkout keeps the base ticket apart from the one remaining ticket, and its total covers
        // both.
        PayIntentData data = (PayIntentData) nextStarted(activity, PayActivity.class).getSerializableExtra("data");
        assertEquals(SnowType.TYPE_TRIP, data.type);
        assertEquals(1, data.tickets.size());
        assertEquals(1699, data.total, 1e-9);
        assertEquals("酒店双人间两晚", data.baseTicket.title);
        assertEquals(1399, data.baseTicket.price, 1e-9);
    }

    @Test
    public void aTripWithNoPlacesLeftIsSoldOut() {
        TripDetailActivity activity = trip("p2");
        TextView buy = (TextView) activity.findViewById(R.id.buy);
        // p2 has no places left, so the buy button reads as sold out and is disabled.
        assertEquals("已告罄", buy.getText().toString());
        assertFalse(buy.isEnabled());
    }
}
