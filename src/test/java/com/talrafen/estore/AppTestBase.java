package com.talrafen.estore;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talrafen.estore.main.MainActivity;
import com.talrafen.estore.splash.SplashScreenActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Starts the backend stand-in for each test class and the app as its launcher does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static Backend backend;
    protected MainActivity main;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /** SplashScreenActivity, then the MainActivity it opens; returns once the main page has loaded. */
    protected MainActivity launch() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        pump(() -> {
            RecyclerView list = main.findViewById(R.id.rw_main_page);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1;
        });
        return main;
    }

    /** Runs the main looper, and lets the network threads work, until the condition holds (10 s at most). */
    protected static void pump(BooleanSupplier until) {
        long end = System.currentTimeMillis() + 10_000;
        while (!until.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The screen that FragmentFactory shows under this type, once it is there. */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T screen(String type) {
        pump(() -> main.getSupportFragmentManager().findFragmentByTag(type) != null);
        return (T) main.getSupportFragmentManager().findFragmentByTag(type);
    }

    /** Lays out a list that a screen shows and returns it once it holds at least count rows. */
    protected static RecyclerView rows(View root, int id, int count) {
        RecyclerView list = root.findViewById(id);
        pump(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.getAdapter() != null && list.getAdapter().getItemCount() >= count;
        });
        return list;
    }
}
