/*
 * Tests the home screen's banner and shortcuts on a launched MainActivity. Each banner test counts
 * the pages of the pager inside the ConvenientBanner. It checks that the server's index is shown
 * and saved through AppPrefs, and that a saved index whose version matches the server's "2" stays
 * while any other version is replaced. Each page tap and shortcut tap is checked through the
 * intent it starts.
 */
package com.quavetia.orange;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.quavetia.orange.bean.Index;
import com.quavetia.orange.ui.BaseWebActivity;
import com.quavetia.orange.ui.BuyTicketActivity;
import com.quavetia.orange.ui.EventActivity;
import com.quavetia.orange.ui.EventDetailActivity;
import com.quavetia.orange.ui.HotelActivity;
import com.quavetia.orange.ui.HotelDetailActivity;
import com.quavetia.orange.ui.MainActivity;
import com.quavetia.orange.ui.SkiFieldDetailActivity;
import com.quavetia.orange.ui.TripActivity;
import com.quavetia.orange.ui.TripDetailActivity;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    /**
     * Takes the banner's first child as its pager; the cast fails if that child is not a
     * ViewPager.
     */
    private static ViewPager pager(MainActivity main) {
        return (ViewPager) ((ConvenientBanner) main.findViewById(R.id.convenientBanner)).getChildAt(0);
    }

    private static int pages(MainActivity main) {
        // Returns 0 while the pager has no adapter yet, so waits can poll before the banner is
        // first filled.
        return pager(main).getAdapter() == null ? 0 : pager(main).getAdapter().getCount();
    }

    /**
     * One type-3 banner, so a page count of 1 tells this cached index apart from the server's six
     * pages.
     */
    private static Index cachedIndex(String version) {
        Index index = new Index();
        index.version = version;
        Index.Banner banner = new Index.Banner();
        banner.type = 3;
        banner.url = "102";
        banner.img_url = "cached.jpg";
        index.banner = Collections.singletonList(banner);
        return index;
    }

    /** Waits until the index call has been answered, whatever it changed. */
    private static void waitForIndexCall() {
        // Nothing on screen changes when the cached index is kept, so the wait runs out a fixed
        // 500 ms instead of waiting on a change.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void bannerShowsTheServersIndexAndCachesIt() {
        MainActivity main = launch(MainActivity.class);
        // Six pages means the server's answer arrived; the saved version and banner count show it
        // was also stored.
        waitFor(() -> pages(main) == 6);
        assertEquals("2", AppPrefs.getIndex().version);
        assertEquals(6, AppPrefs.getIndex().banner.size());
    }

    @Test
    public void cachedIndexShowsAtOnceAndStaysWhileItsVersionIsCurrent() {
        AppPrefs.saveIndex(cachedIndex("2"));
        MainActivity main = launch(MainActivity.class);
        // Checked right after launch, before the server answers, so the single page can only come
        // from the saved index.
        assertEquals(1, pages(main));
        waitForIndexCall();
        // Still one page after the call because the versions match; the saved url "102" shows the
        // cached entry was not overwritten.
        assertEquals(1, pages(main));
        assertEquals("102", AppPrefs.getIndex().banner.get(0).url);
    }

    @Test
    public void cachedIndexOfAnotherVersionIsReplaced() {
        AppPrefs.saveIndex(cachedIndex("1"));
        MainActivity main = launch(MainActivity.class);
        // Version "1" differs from the server's, so the six server pages replace it and the saved
        // version moves to "2".
        waitFor(() -> pages(main) == 6);
        assertEquals("2", AppPrefs.getIndex().version);
    }

    private static Intent tapPage(MainActivity main, int position) {
        ViewPager pager = pager(main);
        // The banner turns on its own as time passes; hold it on the page to tap.
        ((ConvenientBanner) main.findViewById(R.id.convenientBanner)).stopTurning();
        // Passing false jumps straight to the page with no scroll animation, so settle only has to
        // lay it out.
        pager.setCurrentItem(position, false);
        settle(main);
        // The pager keeps neighbouring pages as children too, so the visible page is the child
        // whose left edge equals the pager's scroll offset, not child number `position`.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                click(page);
                // Reading the next started activity removes it from the record, so each tap
                // returns only its own intent.
                return shadowOf(main).getNextStartedActivity();
            }
        }
        throw new AssertionError("no page at " + position);
    }

    private static void assertOpens(Intent intent, Class<?> screen, String key, String value) {
        // Checks the target class by name plus one string extra; other extras are checked by the
        // caller.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(key));
    }

    @Test
    public void tappingAPageOpensTheScreenItsTypeNames() {
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> pages(main) == 6);
        // Positions 0 to 5 follow the order of the server's six banners.
        assertOpens(tapPage(main, 0), SkiFieldDetailActivity.class, "id", "101");
        assertOpens(tapPage(main, 1), EventDetailActivity.class, "id", "e1");
        assertOpens(tapPage(main, 2), TripDetailActivity.class, "id", "p1");
        Intent hotel = tapPage(main, 3);
        assertOpens(hotel, HotelDetailActivity.class, "from", "hotel");
        assertEquals("h1", hotel.getStringExtra("id"));
        // The hotel page books one night: checkout minus checkin must be 24 × 3600 × 1000 =
        // 86,400,000 ms.
        assertEquals(24 * 3600 * 1000L, hotel.getLongExtra("checkout", 0) - hotel.getLongExtra("checkin", 0));
        assertOpens(tapPage(main, 4), HotelDetailActivity.class, "from", "apartment");
        // The expected web url starts with the running server's base url.
        assertOpens(tapPage(main, 5), BaseWebActivity.class, "url", server.baseUrl() + "/page/notice");
    }

    @Test
    public void shortcutsOpenTheirScreensAndCoachIsComing() {
        MainActivity main = launch(MainActivity.class);
        // Parallel arrays: the shortcut at each index must open the screen at the same index.
        int[] ids = {R.id.buy, R.id.first, R.id.third, R.id.fourth};
        Class<?>[] screens = {BuyTicketActivity.class, EventActivity.class, HotelActivity.class, TripActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(main, ids[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The second shortcut starts no screen and is checked only through its toast.
        click(main, R.id.second);
        assertEquals("该服务尽请期待", lastToast());
    }
}
