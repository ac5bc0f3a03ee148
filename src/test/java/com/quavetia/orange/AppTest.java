package com.quavetia.orange;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavetia.orange.bus.BusProvider;
import com.quavetia.orange.model.LocationModel;
import com.quavetia.orange.model.LoginModel;
import com.quavetia.orange.ui.LoginActivity;
import com.quavetia.orange.ui.mine.AddEditContactActivity;
import com.squareup.otto.Bus;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the API stand-in, started in-process on a free port with
 * the base URL setting pointed at it, and freshly seeded on that port for each test class.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so one server is shared by every test in the JVM.
     */
    protected static ApiServer server;
    private static Class<?> serverClass;

    @Before
    public void startServer() throws Exception {
        // The app's calendars use the device's zone, and its users' devices are in China.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        if (server == null) {
            // Port 0 takes a free port, and the app reads its base URL from this property.
            server = new ApiServer(0);
            System.setProperty("orange.base_url", server.baseUrl());
        } else if (serverClass != getClass()) {
            stopServer();
            restartServer();
        }
        serverClass = getClass();
        // Every test starts logged out and with no known location.
        LoginModel.getInstance().logout();
        Field location = LocationModel.class.getDeclaredField("lastLocation");
        location.setAccessible(true);
        location.set(LocationModel.getInstance(), null);
        // ButterKnife lets one click through until the main looper runs; a looper reset between
        // tests would otherwise leave clicks off.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Screens left on display would still be registered on the app's one bus. */
    @After
    public void clearBus() throws Exception {
        // Clearing the map drops every registration at once, without needing the registered
        // objects.
        Field handlers = Bus.class.getDeclaredField("handlersByType");
        handlers.setAccessible(true);
        ((Map<?, ?>) handlers.get(BusProvider.getInstance())).clear();
    }

    /** The platform knows this location, and the app's location model starts as the app does. */
    protected static void knowLocation(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        // Started after the location is set, so the model can find it on start.
        LocationModel.getInstance().start(RuntimeEnvironment.getApplication());
    }

    /** An app is installed that takes shared images, as PayActivity looks for it. */
    protected static void install(String packageName) {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        packages.installPackage(info);
        ResolveInfo share = new ResolveInfo();
        share.activityInfo = new ActivityInfo();
        share.activityInfo.packageName = packageName;
        share.activityInfo.name = packageName + ".Share";
        share.activityInfo.applicationInfo = info.applicationInfo;
        // Matches what a share of images with the default category asks for.
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).addCategory(Intent.CATEGORY_DEFAULT).setType("image/*"), share);
    }

    /** Adds a contact through the contact form, as a logged-in user. */
    protected static void addContact(String name, String tel, String card) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddEditContactActivity.class).putExtra("from", "add_new");
        AddEditContactActivity form = launch(AddEditContactActivity.class, intent);
        ((EditText) form.findViewById(R.id.name)).setText(name);
        ((EditText) form.findViewById(R.id.phone)).setText(tel);
        ((EditText) form.findViewById(R.id.card)).setText(card);
        click(form, R.id.save);
        waitFor(form::isFinishing);
    }

    /** The rows of a list, without its footer. */
    protected static Adapter rows(ListView list) {
        Adapter adapter = list.getAdapter();
        // A list with a footer wraps its adapter in a HeaderViewListAdapter; the wrapped adapter
        // holds only the rows.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** Logs in through the login screen as the seeded user. */
    protected static void login() {
        LoginActivity activity = launch(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.phone)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.passwd)).setText("123456");
        click(activity, R.id.login);
        waitFor(activity::isFinishing);
    }

    /** The server goes away (its data with it) and comes back on the same port. */
    protected static void stopServer() {
        server.stop();
    }

    protected static void restartServer() throws Exception {
        // The greedy pattern drops everything up to the last colon, so a URL ending in ":41234"
        // gives port 41234.
        server = new ApiServer(Integer.parseInt(server.baseUrl().replaceAll(".*:", "")));
    }

    /** The started screen, checked to be of the given class. */
    protected static Intent nextStarted(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue("nothing started", intent != null);
        org.junit.Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for the screen that an answer from the server goes on to. */
    protected static Intent waitForStarted(Activity activity, Class<?> screen) {
        // An array, so the lambda can keep the intent it took.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        org.junit.Assert.assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** The popup window on display. */
    protected static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no popup shown", window != null && window.isShowing());
        return window.getContentView();
    }

    /** Taps the option of a popup's grid with that text. */
    protected static void choose(View root, String option) {
        View view = find(root, option);
        assertTrue("no option " + option, view != null);
        click(view);
    }

    protected static View find(View root, String text) {
        // Exact text match, depth first; the first match in child order wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup runs the screen through create, start and resume and makes it visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, null);
    }

    /** Clicks as a person does, letting the main looper run after the tap. */
    protected static void click(View view) {
        // A view that is not on display fails the test instead of taking a click no person could
        // make.
        assertTrue("not shown: " + view, view.isShown());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Lets animations run to their end: time passes and the screen is drawn. */
    protected static void settle(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out; a width or height of 0 makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // 30 steps of 20 ms, so 600 ms of looper time in all.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            root.draw(new Canvas(bitmap));
        }
    }

    /** Runs the main looper until the condition holds, as answers arrive from the server. */
    protected static void waitFor(BooleanSupplier condition) {
        // Ten seconds of real time, because answers come from the server on other threads.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition met right at the deadline still passes.
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
