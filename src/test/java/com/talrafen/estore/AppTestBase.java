package com.talrafen.estore;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.cart.database.AppDataManager;
import com.talrafen.estore.gallery.model.GalleryManager;
import com.talrafen.estore.loyalty_system.repository.LoyaltySystemRepository;
import com.talrafen.estore.order_history.model.OrderHistoryManager;
import com.talrafen.estore.main.MainActivity;
import com.talrafen.estore.splash.SplashScreenActivity;
import com.talrafen.estore.splash.SplashScreenDialog;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Starts the backend stand-in for each test class and the app as its launcher does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static Backend backend;
    protected MainActivity main;
    /** The controller of the MainActivity that launch() started. */
    protected ActivityController<MainActivity> shown;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /**
     * The app keeps the profile, the cart database, the bonus account, the gallery and the order list in statics; a
     * new process starts without them (UserManager from what it saved). The server lives for a whole class: its
     * placed orders are cleared.
     */
    @Before
    public void newProcess() throws ReflectiveOperationException {
        set(UserManager.class, "INSTANCE", new UserManager());
        set(AppDataManager.class, "ourInstance", null);
        set(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        LoyaltySystemRepository.destroyInstance();
        GalleryManager.destroyGallery();
        OrderHistoryManager.destroyGallery();
        backend.store.orders.clear();
    }

    private static void set(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Signs this account in as AuthActivity leaves a sign-in: its fresh token, id and promo code kept. */
    protected static JsonObject signIn(String phone) {
        JsonObject user = backend.store.users.get(phone);
        UserManager.getInstance().setToken(backend.store.newToken(phone));
        UserManager.getInstance().setUserId(user.get("userId").getAsString());
        if (user.has("promoCode")) UserManager.getInstance().setPromocodeString(user.get("promoCode").getAsString());
        if (user.has("promoCodeLink")) UserManager.getInstance().setShareUrl(user.get("promoCodeLink").getAsString());
        UserManager.getInstance().save();
        return user;
    }

    /** SplashScreenActivity, then the MainActivity it opens; returns once the main page has loaded and the splash is gone. */
    protected MainActivity launch() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        shown = Robolectric.buildActivity(MainActivity.class, next).setup().visible();
        main = shown.get();
        pump(() -> {
            RecyclerView list = main.findViewById(R.id.rw_main_page);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1
                    && main.getSupportFragmentManager().findFragmentByTag(SplashScreenDialog.TAG) == null;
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

    /** The main page's row that shows this text, scrolled into view and laid out. */
    protected View mainPageRow(String text) {
        RecyclerView list = main.findViewById(R.id.rw_main_page);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            rows(list.getRootView(), R.id.rw_main_page, 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // data binding's next frame
            rows(list.getRootView(), R.id.rw_main_page, 1);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && viewShowing(row.itemView, text) != null) return row.itemView;
        }
        throw new AssertionError("no main page row shows " + text);
    }

    /** The texts a view shows, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }

    /** Lays the window out (lists, grids and pagers create their pages then) until the condition holds. */
    protected void until(BooleanSupplier condition) {
        pump(() -> {
            View root = main.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return condition.getAsBoolean();
        });
    }

    /** The view in this tree that shows this text, or null. */
    protected static View viewShowing(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewShowing(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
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
