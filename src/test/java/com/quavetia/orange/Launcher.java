package com.quavetia.orange;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavetia.orange.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import apistub.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program here, not part of the test suite: the API stand-in on localhost, then
 * MainActivity under Robolectric (the host); prints the texts on its screen and writes a
 * screenshot to target/launcher.png.
 */
public class Launcher {

    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // No SNTP server answers here: the sync fails and keeps the time.
        System.setProperty("orange.sntp_server", "127.0.0.1:9");
        // Port 0 lets the server take a free port, so the base URL is read back from it.
        ApiServer server = new ApiServer(0);
        // These properties must be set before runClasses, so the app under Robolectric reads them
        // when it starts.
        System.setProperty("orange.base_url", server.baseUrl());
        System.out.println("API stand-in on " + server.baseUrl());
        org.junit.runner.Result result = JUnitCore.runClasses(Screen.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        server.stop();
        // The exit code is 0 only if the screen test passed. Exiting also ends any server threads
        // still running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Screen {
        @Test
        public void show() throws Exception {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Time passes as on a device, so the screen is drawn again as its images arrive.
            for (int i = 0; i < 100; i++) {
                // Idles the looper and sleeps real time in 10 ms steps, about a second in all, so
                // background loads can finish and post back.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                Thread.sleep(10);
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("title: " + activity.getTitle());
            print(root);
            // NATIVE graphics mode is what makes draw fill the bitmap with real pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: target/launcher.png");
        }

        private void print(View view) {
            // Hidden views are skipped along with all their children.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("text: " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
