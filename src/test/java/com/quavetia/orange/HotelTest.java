/*
 * Tests the hotel flow from start to payment. On the start page, a field is picked through
 * SearchActivity's result and dates through a calendar popup. Then a HotelFragment is shown whose
 * arguments carry the field id and dates. Further tests cover the apartment and hotel lists with
 * their sort and sift popups, reloading on a new date range, and search by tab. The detail screen
 * is tested for room picking, the map, storing, and buy handing a PayIntentData to PayActivity.
 * Every date is computed from DateUtil.getTomorrow(), so results do not depend on the day the
 * tests run.
 */
package com.quavetia.orange;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.quavetia.orange.bean.Apartment;
import com.quavetia.orange.bean.Hotel;
import com.quavetia.orange.bean.PayIntentData;
import com.quavetia.orange.model.SnowType;
import com.quavetia.orange.ui.HotelActivity;
import com.quavetia.orange.ui.HotelDetailActivity;
import com.quavetia.orange.ui.MapActivity;
import com.quavetia.orange.ui.PayActivity;
import com.quavetia.orange.ui.SearchActivity;
import com.quavetia.orange.ui.fragments.HotelFragment;
import com.quavetia.orange.ui.mine.StoreListFragmentActivity;
import com.quavetia.orange.util.DateUtil;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HotelTest extends AppTest {
    /**
     * The trailing L makes the product a long of 86,400,000 ms.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    /**
     * Same pattern as the date texts on screen, so expected strings can be built from Date values.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");

    private static Date tomorrowPlus(int days) {
        // int times long gives a long, so no overflow; for example, tomorrowPlus(2) is tomorrow
        // plus 172,800,000 ms.
        return new Date(DateUtil.getTomorrow().getTime() + days * DAY);
    }

    @Test
    public void startPicksTheDestinationAndDatesThenShowsTheLists() {
        HotelActivity activity = launch(HotelActivity.class);
        View root = activity.getWindow().getDecorView();
        // Confirming before any dates are picked only shows a toast.
        click(activity, R.id.ok);
        assertEquals("请选择日期", lastToast());

        click(activity, R.id.search);
        // Robolectric records started activities without running them, so SearchActivity is
        // launched by hand from the recorded intent.
        Intent request = nextStarted(activity, SearchActivity.class);
        SearchActivity search = launch(SearchActivity.class, request);
        ListView cities = (ListView) search.findViewById(R.id.city);
        ListView fields = (ListView) search.findViewById(R.id.fields);
        // Waits for the three cities from the server before clicking one.
        waitFor(() -> cities.getCount() == 3);
        shadowOf(cities).performItemClick(1);
        // Clicking the second city fills the fields list; the first row's text is read straight
        // from its adapter.
        assertEquals("万龙滑雪场", ((TextView) fields.getAdapter().getView(0, null, fields)).getText().toString());
        // Lays the fields list out before its first row is clicked.
        settle(search);
        shadowOf(fields).performItemClick(0);
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // The finished search's result is handed back by hand, since Robolectric does not return
        // it to the caller on its own.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals("万龙滑雪场", text(root, R.id.search));

        click(activity, R.id.choose_in_date);
        // Picking only a check-in day of tomorrow+1 also sets check-out to the next day,
        // tomorrow+2.
        SkiTicketTest.clickDay(popup(), tomorrowPlus(1));
        assertEquals(format.format(tomorrowPlus(1)), text(root, R.id.in_date));
        assertEquals(format.format(tomorrowPlus(2)), text(root, R.id.out_date));

        // Check-in steps back from +1 to +0; another step back would be before tomorrow and is
        // refused with a toast.
        click(activity, R.id.in_left);
        assertEquals(format.format(tomorrowPlus(0)), text(root, R.id.in_date));
        click(activity, R.id.in_left);
        assertEquals("日期不符合要求，请重新选择", lastToast());
        // With check-in at +0, check-out steps back from +2 to +1, then stays at +1 because it may
        // not reach the check-in day.
        click(activity, R.id.out_left);
        assertEquals(format.format(tomorrowPlus(1)), text(root, R.id.out_date));
        click(activity, R.id.out_left);
        assertEquals(format.format(tomorrowPlus(1)), text(root, R.id.out_date));
        // Check-out goes back to +2 and check-in moves from +0 to +1; a second step forward would
        // meet check-out, so both stay put.
        click(activity, R.id.out_right);
        click(activity, R.id.in_right);
        assertEquals(format.format(tomorrowPlus(1)), text(root, R.id.in_date));
        click(activity, R.id.in_right);
        assertEquals(format.format(tomorrowPlus(1)), text(root, R.id.in_date));
        assertEquals(format.format(tomorrowPlus(2)), text(root, R.id.out_date));

        click(activity, R.id.ok);
        // Runs the main looper so the fragment transaction started by confirming has taken effect.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof HotelFragment);
        // The id argument comes from the field picked through search; the dates are the final +1
        // and +2.
        assertEquals("102", shown.getArguments().getString("id"));
        assertEquals(tomorrowPlus(1).getTime(), shown.getArguments().getLong("checkin"));
        assertEquals(tomorrowPlus(2).getTime(), shown.getArguments().getLong("checkout"));
    }

    private static HotelActivity lists() {
        HotelActivity activity = launch(HotelActivity.class);
        // Skips the pick steps by showing the lists directly for field "101" and a two-night stay
        // from +0 to +2.
        activity.showHotelFragment("101", tomorrowPlus(0).getTime(), tomorrowPlus(2).getTime());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    private static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.listview);
    }

    @Test
    public void listsSiftAndSortTheApartmentsAndHotelsOfTheField() {
        HotelActivity activity = lists();
        // The lists open on apartments, two of them for this field.
        waitFor(() -> rows(list(activity)).getCount() == 2);
        assertEquals("南山雪景公寓", ((Apartment) rows(list(activity)).getItem(0)).title);

        click(activity, R.id.order_sift);
        choose(popup(), "价格由高到低");
        // Sorting reloads the list, so the test waits for the new first row instead of checking at
        // once.
        waitFor(() -> "南山家庭公寓".equals(((Apartment) rows(list(activity)).getItem(0)).title));

        click(activity, R.id.sift);
        choose(popup(), "300以下");
        // Choosing an option hides the dimmed background behind the popup.
        assertEquals(View.GONE, activity.findViewById(R.id.gray_bg).getVisibility());
        // No apartment of this field falls under that price option.
        waitFor(() -> rows(list(activity)).getCount() == 0);

        click(activity, R.id.hotel);
        // Switching to hotels reloads with two Hotel rows, and the room-type option leaves one.
        waitFor(() -> rows(list(activity)).getCount() == 2 && rows(list(activity)).getItem(0) instanceof Hotel);
        click(activity, R.id.sift);
        choose(popup(), "大床房/两居");
        waitFor(() -> rows(list(activity)).getCount() == 1);
        assertEquals("南山度假酒店", ((Hotel) rows(list(activity)).getItem(0)).title);
    }

    @Test
    public void aNewDateRangeReloadsTheList() {
        HotelActivity activity = lists();
        waitFor(() -> rows(list(activity)).getCount() == 2);
        click(activity, R.id.time_sift);
        View calendar = popup();
        // Two day clicks set check-in +3 and check-out +5; the in-date text shows only month and
        // day, so it is matched with contains.
        SkiTicketTest.clickDay(calendar, tomorrowPlus(3));
        SkiTicketTest.clickDay(calendar, tomorrowPlus(5));
        SimpleDateFormat monthDay = new SimpleDateFormat("MM.dd");
        assertTrue(text(activity.getWindow().getDecorView(), R.id.in_date).contains(monthDay.format(tomorrowPlus(3))));
        waitFor(() -> rows(list(activity)).getCount() == 2);
        shadowOf(list(activity)).performItemClick(0);
        Intent detail = nextStarted(activity, HotelDetailActivity.class);
        assertEquals(tomorrowPlus(3).getTime(), detail.getLongExtra("checkin", 0));
        // The reloaded list passes the new range to the detail screen.
        assertEquals(tomorrowPlus(5).getTime(), detail.getLongExtra("checkout", 0));
    }

    @Test
    public void searchListsMatchesByTabAndOpensTheDetail() {
        HotelActivity activity = lists();
        shadowOf(activity).clickMenuItem(R.id.search);
        SearchActivity search = launch(SearchActivity.class, nextStarted(activity, SearchActivity.class));
        ListView results = (ListView) search.findViewById(R.id.listview);
        ((EditText) search.findViewById(R.id.search)).setText("南山");
        // Both clicks happen while this thread holds the server object's lock, so the search is
        // sent before the switch to the hotel tab.
        synchronized (server) {
            click(search, R.id.btn_search);
            click(search, R.id.hotel);
        }
        long end = System.currentTimeMillis() + 1000;
        // Waits up to one second for any row and expects none to appear in the hotel tab from that
        // search.
        waitFor(() -> results.getCount() > 0 || System.currentTimeMillis() > end);
        assertEquals(0, results.getCount());
        click(search, R.id.apartment);
        ((EditText) search.findViewById(R.id.search)).setText("南山");
        click(search, R.id.btn_search);
        // After retyping the text and searching again, apartments match two rows and hotels one.
        waitFor(() -> results.getCount() == 2);
        click(search, R.id.hotel);
        ((EditText) search.findViewById(R.id.search)).setText("南山");
        click(search, R.id.btn_search);
        waitFor(() -> results.getCount() == 1);
        shadowOf(results).performItemClick(0);
        Intent detail = nextStarted(search, HotelDetailActivity.class);
        // A row from the hotel tab opens the detail as a hotel with its id.
        assertEquals("hotel", detail.getStringExtra("from"));
        assertEquals("h1", detail.getStringExtra("id"));
    }

    private static HotelDetailActivity detail(String from, String id) {
        // Builds the extras a list row would pass: kind, id, field "101" and a two-night stay from
        // +0 to +2.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), HotelDetailActivity.class)
                .putExtra("from", from).putExtra("id", id).putExtra("resortid", "101")
                .putExtra("checkin", tomorrowPlus(0).getTime()).putExtra("checkout", tomorrowPlus(2).getTime());
        HotelDetailActivity activity = launch(HotelDetailActivity.class, intent);
        // The loading layout is hidden once the detail has loaded, so its views can be read.
        waitFor(() -> activity.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void hotelDetailPicksRoomsShowsTheMapAndBuysForTheStay() {
        HotelDetailActivity activity = detail("hotel", "h1");
        View root = activity.getWindow().getDecorView();
        assertEquals("南山度假酒店", text(root, R.id.title));
        assertEquals("入住时间 " + format.format(tomorrowPlus(0)), text(root, R.id.checkin));
        assertEquals("1.4公里", text(root, R.id.distance_value));
        LinearLayout rooms = (LinearLayout) activity.findViewById(R.id.pick_layout);
        // The hotel has two room rows to pick from.
        assertEquals(2, rooms.getChildCount());

        click(activity, R.id.buy);
        // Buying with no room picked only shows a toast.
        assertEquals("请选择房间", lastToast());
        // Two rooms of the first kind plus one of the second make three in all.
        click(rooms.getChildAt(0).findViewById(R.id.add));
        click(rooms.getChildAt(0).findViewById(R.id.add));
        click(rooms.getChildAt(1).findViewById(R.id.add));
        assertEquals("您已选择3个房间", text(root, R.id.num_tip));

        click(activity, R.id.map);
        MapActivity map = launch(MapActivity.class, nextStarted(activity, MapActivity.class));
        // The map opens centred on the hotel's latitude, compared within 1e-9.
        assertEquals(40.31, ((MapView) map.findViewById(R.id.mapview)).getMap().getCenter().latitude, 1e-9);

        login();
        click(activity, R.id.buy);
        PayIntentData data = (PayIntentData) nextStarted(activity, PayActivity.class).getSerializableExtra("data");
        assertEquals(SnowType.TYPE_HOTEL, data.type);
        // One ticket per picked room, priced for the two-night stay: 268 × 2 = 536 for the first
        // kind and 368 × 2 = 736 for the second.
        assertEquals(3, data.tickets.size());
        assertEquals(268 * 2, data.tickets.get(0).price, 1e-9);
        assertEquals(368 * 2, data.tickets.get(2).price, 1e-9);
    }

    @Test
    public void apartmentDetailTotalsThePickedPricesOfTheStay() {
        HotelDetailActivity activity = detail("apartment", "a1");
        View root = activity.getWindow().getDecorView();
        assertEquals("南山雪景公寓", text(root, R.id.title));
        click(activity.findViewById(R.id.add));
        // Each add raises the total by 640.0 and delete takes it back off.
        assertEquals("￥640.0", text(root, R.id.total));
        click(activity.findViewById(R.id.add));
        assertEquals("￥1280.0", text(root, R.id.total));
        click(activity.findViewById(R.id.delete));
        assertEquals("￥640.0", text(root, R.id.total));

        login();
        shadowOf(activity).clickMenuItem(R.id.store);
        // Storing needs a login and is confirmed by toast.
        waitFor(() -> "收藏成功".equals(lastToast()));
        StoreListFragmentActivity stored = launch(StoreListFragmentActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), StoreListFragmentActivity.class).putExtra("type", 2));
        waitFor(() -> rows(list(stored)).getCount() == 1);
        settle(stored);
        shadowOf(list(stored)).performItemClick(0);
        Intent opened = nextStarted(stored, HotelDetailActivity.class);
        // The stored entry opens with a one-night stay from +0 to +1, not the two nights this
        // detail was opened with.
        assertEquals(tomorrowPlus(0).getTime(), opened.getLongExtra("checkin", 0));
        assertEquals(tomorrowPlus(1).getTime(), opened.getLongExtra("checkout", 0));
        click(activity, R.id.buy);
        PayIntentData data = (PayIntentData) nextStarted(activity, PayActivity.class).getSerializableExtra("data");
        assertEquals(SnowType.TYPE_APARTMENT, data.type);
        // After two adds and one delete, a single apartment ticket is bought.
        assertEquals(1, data.tickets.size());
    }
}
