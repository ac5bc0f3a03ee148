/*
 * Robolectric tests that drive the ski-field screens end to end: the field list's distance sort,
 * area filter, paging and retry after a failed load, title search, the field detail with its map,
 * tickets and date calendar, collecting and uncollecting, and buying tickets through to checkout.
 * Each test launches a screen with AppTest's helpers and waits until the server's answers reach
 * the views. The expected titles, counts, ids and prices must therefore match the data the test
 * server serves. Small helpers find the list, open the 南山滑雪场 detail, reach its ticket rows and tap
 * a day in the calendar popup.
 */
package com.quavetia.orange;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.quavetia.orange.bean.PayIntentData;
import com.quavetia.orange.bean.SkiField;
import com.quavetia.orange.model.SnowType;
import com.quavetia.orange.ui.BuyTicketActivity;
import com.quavetia.orange.ui.LoginActivity;
import com.quavetia.orange.ui.PayActivity;
import com.quavetia.orange.ui.SearchActivity;
import com.quavetia.orange.ui.SkiFieldDetailActivity;
import com.quavetia.orange.ui.fragments.util.PullRefreshListFragment;
import com.quavetia.orange.util.DateUtil;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SkiTicketTest extends AppTest {

    private static ListView list(BuyTicketActivity activity) {
        return (ListView) activity.findViewById(R.id.listview);
    }

    /**
     * Callers wait for rows before calling this, because getItem(0) on an empty adapter would
     * fail.
     */
    private static String firstTitle(ListView list) {
        return ((SkiField) rows(list).getItem(0)).title;
    }

    @Test
    public void fieldListSortsByDistanceFromTheKnownLocationAndFiltersByArea() {
        // Gives the device a last known position before launch, so the distance sort can use it:
        // the default order is expected to put 南山滑雪场 first, and the near-to-far order 万龙滑雪场.
        knowLocation(40.95, 115.4);
        BuyTicketActivity activity = launch(BuyTicketActivity.class);
        // Twenty rows is the expected full first page.
        waitFor(() -> rows(list(activity)).getCount() == 20);
        assertEquals("南山滑雪场", firstTitle(list(activity)));

        click(activity, R.id.sort);
        View sorts = popup();
        settle(activity);
        // Checks that the option's row has been laid out below the popup's top edge before it is
        // chosen.
        assertTrue(((View) find(sorts, "距离由近到远").getParent()).getTop() > 0);
        choose(sorts, "距离由近到远");
        waitFor(() -> "万龙滑雪场".equals(firstTitle(list(activity))));

        click(activity, R.id.location);
        // Choosing the area 吉林 is expected to narrow the list to 7 fields, each with an address
        // that begins with 吉林.
        choose(popup(), "吉林");
        waitFor(() -> rows(list(activity)).getCount() == 7);
        for (int i = 0; i < 7; i++) {
            assertTrue(((SkiField) rows(list(activity)).getItem(i)).addr.startsWith("吉林"));
        }
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        BuyTicketActivity activity = launch(BuyTicketActivity.class);
        ListView list = list(activity);
        waitFor(() -> rows(list).getCount() == 20);
        // setSelection moves the list to its end but reports no scroll-state change, so the test
        // calls the fragment's scroll listener with SCROLL_STATE_IDLE itself.
        list.setSelection(20);
        settle(activity);
        // The list belongs to the first child fragment of the activity's first fragment; the cast
        // fails if that nesting changes.
        PullRefreshListFragment fragment = (PullRefreshListFragment) activity.getSupportFragmentManager()
                .getFragments().get(0).getChildFragmentManager().getFragments().get(0);
        fragment.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // 22 is the 20 rows of page one plus the 2 rows that page two is expected to add.
        waitFor(() -> rows(list).getCount() == 22);
    }

    @Test
    public void aFailedLoadShowsTheRetryTextAndATapLoadsAgain() throws Exception {
        // The server is stopped before launch so that the very first load fails and the retry text
        // shows; it is restarted before the tap so that the reload can succeed.
        stopServer();
        BuyTicketActivity activity = launch(BuyTicketActivity.class);
        waitFor(() -> activity.findViewById(R.id.textview).isShown());
        assertEquals("点击重新刷新页面", text(activity.getWindow().getDecorView(), R.id.textview));
        restartServer();
        click(activity, R.id.textview);
        waitFor(() -> rows(list(activity)).getCount() == 20);
    }

    @Test
    public void searchListsMatchingTitlesAndOpensTheField() {
        BuyTicketActivity list = launch(BuyTicketActivity.class);
        shadowOf(list).clickMenuItem(R.id.search);
        // SearchActivity is launched from the intent that the menu click made the list screen
        // start.
        SearchActivity search = launch(SearchActivity.class, nextStarted(list, SearchActivity.class));
        ((EditText) search.findViewById(R.id.search)).setText("龙");
        click(search, R.id.btn_search);
        ListView results = (ListView) search.findViewById(R.id.listview);
        // Three titles contain 龙. This adapter holds plain title strings rather than SkiField
        // objects, which is why the comparison is with a String.
        waitFor(() -> results.getCount() == 3);
        assertEquals("万龙滑雪场", results.getAdapter().getItem(0));
        shadowOf(results).performItemClick(0);
        // Tapping the 万龙滑雪场 row passes that field's id, 102, as the extra named id.
        assertEquals("102", nextStarted(search, SkiFieldDetailActivity.class).getStringExtra("id"));

        ((EditText) search.findViewById(R.id.search)).setText("无此雪场");
        click(search, R.id.btn_search);
        // A word that no title contains empties the list and shows the empty view with 暂无数据.
        waitFor(() -> results.getCount() == 0 && search.findViewById(R.id.empty).isShown());
        assertEquals("暂无数据", text(search.getWindow().getDecorView(), R.id.empty));

        ((EditText) search.findViewById(R.id.search)).setText("");
        click(search, R.id.btn_search);
        // This is checked at once, with no wait. The list was already empty after the unmatched
        // search, so it shows only that an empty query leaves the list empty right after the
        // click.
        assertEquals(0, results.getAdapter().getCount());
    }

    private static SkiFieldDetailActivity openField(String id) {
        SkiFieldDetailActivity activity = launch(SkiFieldDetailActivity.class,
                new Intent().putExtra("id", id).setClassName("com.quavetia.orange", SkiFieldDetailActivity.class.getName()));
        // The wait holds only once the title reads 南山滑雪场, so every caller passes that field's id,
        // 101.
        waitFor(() -> "南山滑雪场".equals(activity.getTitle().toString()));
        return activity;
    }

    private static LinearLayout tickets(SkiFieldDetailActivity activity) {
        return (LinearLayout) activity.findViewById(R.id.tick_container);
    }

    @Test
    public void detailShowsTheFieldItsPositionAndTicketsForTheChosenDate() {
        SkiFieldDetailActivity activity = openField("101");
        View root = activity.getWindow().getDecorView();
        assertEquals("南山滑雪场拥有初级、中级和高级雪道。", text(root, R.id.text));
        assertEquals("北京南山滑雪场路1号", text(root, R.id.address));
        MapView map = (MapView) activity.findViewById(R.id.mapview);
        // The map centre and the first overlay's marker both sit at the field's latitude, 40.3;
        // the 1e-9 delta allows only for floating-point error.
        assertEquals(40.3, map.getMap().getCenter().latitude, 1e-9);
        assertEquals(40.3, ((MarkerOptions) map.getMap().getOverlays().get(0)).getPosition().latitude, 1e-9);
        // The field is expected to have two ticket rows, the first priced ￥280.00 with two
        // decimals.
        assertEquals(2, tickets(activity).getChildCount());
        assertEquals("￥280.00", text(tickets(activity).getChildAt(0), R.id.price));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd EE");
        // The date row starts at tomorrow, formatted as the date plus the short weekday in the
        // default locale.
        assertEquals(format.format(DateUtil.getTomorrow()), text(root, R.id.choose_data));

        click(activity, R.id.choose_data);
        View calendar = popup();
        // Three days after tomorrow: 3 * 24 * 3600 * 1000L is 259,200,000 ms, and the trailing L
        // makes the product long arithmetic.
        Date later = new Date(DateUtil.getTomorrow().getTime() + 3 * 24 * 3600 * 1000L);
        clickDay(calendar, later);
        waitFor(() -> format.format(later).equals(text(root, R.id.choose_data)));
    }

    /** Taps the day of the month in the calendar's first month that shows it. */
    static void clickDay(View calendar, Date date) {
        // The pattern d has no leading zero, so day 5 is the text 5, which is what the cells show.
        String day = new SimpleDateFormat("d").format(date);
        View cell = findSelectable(calendar, day);
        assertTrue("no day " + day, cell != null);
        click(cell);
        // Lets one second of wall time pass, then advances the main looper's clock by one second,
        // so tasks posted with delays of up to a second also run.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    private static View findSelectable(View root, String day) {
        // Depth-first search that returns the first match in layout order. A calendar cell matches
        // only if it is selectable and belongs to its own month, so greyed days from neighbouring
        // months and days outside the allowed range are passed over.
        if (root instanceof com.squareup.timessquare.CalendarCellView) {
            com.squareup.timessquare.CalendarCellView cell = (com.squareup.timessquare.CalendarCellView) root;
            return cell.isSelectable() && cell.isCurrentMonth() && cell.getText().toString().startsWith(day)
                    && cell.getText().length() >= day.length() ? cell : null;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = findSelectable(((android.view.ViewGroup) root).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void collectAndUncollectChangeTheServersCollection() {
        // The user logs in first, since collecting is tied to an account.
        login();
        SkiFieldDetailActivity activity = openField("101");
        shadowOf(activity).clickMenuItem(R.id.store);
        waitFor(() -> "收藏成功".equals(lastToast()));
        // A fresh detail screen loads the collected state from the server, so the second store tap
        // is expected to uncollect.
        SkiFieldDetailActivity again = openField("101");
        shadowOf(again).clickMenuItem(R.id.store);
        waitFor(() -> "取消收藏成功".equals(lastToast()));
        shadowOf(again).clickMenuItem(R.id.share);
        // Share opens the system chooser rather than a specific app.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(again).getNextStartedActivity().getAction());
    }

    @Test
    public void buyingPickedTicketsOpensCheckoutWithTheirTotal() {
        SkiFieldDetailActivity activity = openField("101");
        // With no ticket picked, buy only shows the toast 请选择门票.
        click(activity, R.id.buy);
        assertEquals("请选择门票", lastToast());
        click(tickets(activity).getChildAt(0).findViewById(R.id.add));
        click(tickets(activity).getChildAt(0).findViewById(R.id.add));
        click(tickets(activity).getChildAt(1).findViewById(R.id.add));
        // While logged out, buying the picked tickets opens LoginActivity and not checkout.
        click(activity, R.id.buy);
        nextStarted(activity, LoginActivity.class);

        login();
        click(activity, R.id.buy);
        PayIntentData data = (PayIntentData) nextStarted(activity, PayActivity.class).getSerializableExtra("data");
        assertEquals(SnowType.TYPE_TICKET, data.type);
        // Three entries, matching the three add taps across the two ticket kinds.
        assertEquals(3, data.tickets.size());
        // Total 280 × 2 + 150 = 710: two of the first ticket and one of the second.
        assertEquals(280 * 2 + 150, data.total, 1e-9);
        assertEquals(1, data.freeinsurance);
        // The start time is tomorrow, which is the detail screen's default date.
        assertEquals(DateUtil.getTomorrow().getTime(), data.startTime);
    }
}
