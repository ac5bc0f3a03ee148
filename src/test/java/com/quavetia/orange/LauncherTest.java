/*
 * Launches MainActivity and checks the text of two home shortcuts and one drawer entry, and that
 * the login view is visible.
 */
package com.quavetia.orange;

import android.view.View;

import com.quavetia.orange.ui.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LauncherTest extends AppTest {

    @Test
    public void launcherShowsHomeShortcutsAndDrawerEntries() {
        MainActivity activity = launch(MainActivity.class);
        assertEquals("雪票", text(activity.getWindow().getDecorView(), R.id.buy));
        assertEquals("滑雪旅程", text(activity.getWindow().getDecorView(), R.id.fourth));
        assertEquals("我的订单", text(activity.getWindow().getDecorView(), R.id.my_waybill));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login).getVisibility());
    }
}
