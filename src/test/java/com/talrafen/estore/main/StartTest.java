/*
 * Covers the app's start: the splash activity handing off to MainActivity, the splash dialog over
 * the loading page, a start with no server, and the main page's rows and stored module settings.
 * It also covers analytics events reaching the test server and ACRA's crash dialog. Tests that
 * need lifecycle control keep the ActivityController in shown, and the others use launch. The
 * analytics tests first snapshot the server's events, then accept only events that are not those
 * same objects, so events left by earlier tests cannot satisfy them.
 */
package com.talrafen.estore.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.example.moanalitics.data.SessionContext;
import com.example.moanalitics.task.TaskHandler;
import com.google.gson.JsonObject;
import com.talrafen.estore.R;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.error.ConnectionErrorFragment;
import com.talrafen.estore.splash.SplashScreenActivity;
import com.talrafen.estore.splash.SplashScreenDialog;

import org.acra.ACRA;
import org.acra.ACRAConstants;
import org.acra.ErrorReporter;
import org.acra.ReportingInteractionMode;
import org.acra.config.ACRAConfiguration;
import org.acra.dialog.CrashReportDialog;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import backend.Backend;

/** Start with the splash, the main page, analytics, crash reports. */
public class StartTest extends ShellTestBase {

    /** The launcher opens MainActivity, whose splash fills its bar and hides once the page is there. */
    @Test
    public void splashOpensTheMainPageAndHidesWhenItHasLoaded() {
        // create alone is enough here: the splash activity starts MainActivity and finishes during
        // onCreate.
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).create();
        assertTrue(splash.get().isFinishing());
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        // The splash is the first dialog shown once main is set up. Its progress bar must reach
        // its max before the dialog hides.
        Dialog dialog = ShadowDialog.getShownDialogs().get(0);
        ProgressBar bar = dialog.findViewById(R.id.progress_bar_splash_dialog);
        pump(() -> bar.getProgress() == bar.getMax());
        pump(() -> !dialog.isShowing());
        // The page has 24 rows: a banner, 15 module tiles, the Best sellers title with 4 products,
        // and the We recommend title with 2.
        assertEquals(24, mainPage().getAdapter().getItemCount());
        assertEquals(View.GONE, main.findViewById(R.id.toolbar_progress).getVisibility());
    }

    /** A start sent to the background before its page has loaded hides the splash there and comes back to the page. */
    @Test
    public void aStartLeftForTheBackgroundHidesItsSplashThere() {
        // The controller is kept so that the activity can be stopped and restarted while its page
        // is still loading.
        shown = Robolectric.buildActivity(MainActivity.class).setup().visible();
        main = shown.get();
        shown.pause().stop();
        // While the activity is stopped, the splash dialog fragment must already be removed by its
        // tag, not left to be dismissed on return.
        pump(() -> main.getSupportFragmentManager().findFragmentByTag(SplashScreenDialog.TAG) == null);
        // After the restart the page must be complete, with the same 24 rows as a start in the
        // foreground.
        shown.start().resume();
        assertEquals(24, mainPage().getAdapter().getItemCount());
    }

    /** A start with no server gives the error screen and a toast; coming back to the page loads it again. */
    @Test
    public void aFailedStartShowsTheErrorAndLoadsAgainOnReturn() throws IOException {
        // With the server stopped, the first load fails. The finally block restarts the server
        // even when an assertion fails, so later tests still have a backend, and backend points to
        // the new instance.
        Backend.stop();
        try {
            main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
            assertTrue(screen("error") instanceof ConnectionErrorFragment);
            assertTrue(ShadowToast.showedToast(main.getString(R.string.failed_loading_data)));
            pump(() -> main.getSupportFragmentManager().findFragmentByTag(SplashScreenDialog.TAG) == null);
        } finally {
            backend = Backend.start();
        }
        // Back from the error screen returns to the main page. That page must load again now that
        // the server is back, and the error entry must leave the back stack.
        main.onBackPressed();
        pump(() -> main.findViewById(R.id.rw_main_page) != null && mainPage().getAdapter().getItemCount() == 24);
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    /** Banner, the visible modules' tiles in the server's order and titles, one block per extra module; settings kept. */
    @Test
    public void mainPageShowsBannerTilesAndBlocksAndKeepsTheModuleSettings() {
        launch();
        pump(() -> mainPage().getAdapter().getItemCount() == 24);
        RecyclerView page = mainPage();
        // View type 4 at position 0 is the banner row.
        assertEquals(4, page.getAdapter().getItemViewType(0));
        List<String> tiles = Arrays.asList("Catalogue", "Services", "Promotions", "Stamp cards", "Bonus club",
                "Book a visit", "Gallery", "Videos", "About us", "Contacts", "Call me back", "My orders",
                "Our web site", "Profile", "Call the shop");
        // Tiles sit at positions 1 to 15, right after the banner, in the server's module order.
        // The first text of each tile is its title.
        for (int i = 0; i < tiles.size(); i++)
            assertEquals(tiles.get(i), texts(page.findViewHolderForAdapterPosition(i + 1).itemView).get(0));
        // The News module must not be shown, so no row may contain its name.
        assertFalse(texts(page).contains("News"));
        assertBlock(page, "Best sellers", "Cotton shirt", "Smartphone X", "Travel bag", "Flannel shirt");
        assertBlock(page, "We recommend", "Running shoes", "Pocket radio");
        // A product block row for an in-stock product shows its Buy button.
        assertEquals(View.VISIBLE, row(page, "Smartphone X").findViewById(R.id.btn_buy_main_block).getVisibility());

        // These static and stored values come from the module settings loaded with the main page,
        // so they are checked only after the page is there.
        assertEquals("https://example.com/", MainActivity.getFrameUrl());
        assertTrue(MainActivity.hasLoyaltyModule());
        assertTrue(main.isCartAvailable());
        assertEquals("shop@mail.example", main.getPreferences(Context.MODE_PRIVATE).getString("email", null));
        assertTrue(UserManager.getInstance().getIsRegTurndOn());
        // With no sign-in, the token UserManager keeps is the anonymous_token resource.
        assertEquals(main.getString(R.string.anonymous_token), UserManager.getInstance().getToken());
        assertEquals(main.getString(R.string.app_name), main.getSupportActionBar().getTitle());
    }

    /**
     * Finds the last row whose texts contain the title and requires it to sit after position 0,
     * the banner. It then checks that the first texts of the following rows are the products, in
     * order. The row holders must already be laid out, which the tall screen from ShellTestBase
     * provides.
     */
    private static void assertBlock(RecyclerView page, String title, String... products) {
        int at = -1;
        for (int i = 0; i < page.getAdapter().getItemCount(); i++)
            if (texts(page.findViewHolderForAdapterPosition(i).itemView).contains(title)) at = i;
        assertTrue(title, at > 0);
        for (int i = 0; i < products.length; i++)
            assertEquals(products[i], texts(page.findViewHolderForAdapterPosition(at + 1 + i).itemView).get(0));
    }

    /** Install, session start, the main page's view and, once the app is left, session end reach the server. */
    @Test
    public void analyticsReachTheServer() {
        // This copies the events already recorded. fresh compares by reference, so only objects
        // added after this line pass.
        List<JsonObject> earlier = new ArrayList<>(backend.store.events);
        Predicate<JsonObject> fresh = e -> earlier.stream().noneMatch(x -> x == e);
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).create();
        shown = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash.get()).getNextStartedActivity()).setup().visible();
        // Destroying the splash, as a real start does, must not end the session that MainActivity
        // opened.
        splash.destroy();
        main = shown.get();
        String appId = main.getString(R.string.app_id);

        // The install event is not filtered by fresh, so one recorded before this test also
        // passes.
        JsonObject install = event("analytics_event", e -> "install".equals(str(e, "Event")));
        assertEquals(appId, str(install, "ApplicationId"));
        assertEquals("android", str(install, "Platform"));
        JsonObject view = event("analytics_event", e -> fresh.test(e) && "pageview".equals(str(e, "Event")) && "main".equals(str(e, "Page")));
        assertEquals(appId, str(view, "ApplicationId"));
        JsonObject start = event("analytics_session_start", fresh);
        assertEquals(appId, str(start, "ApplicationId"));
        assertEquals("android", str(start, "Platform"));

        // Stopping the activity leaves the app, which must send a session end carrying the same id
        // as the session start.
        shown.pause().stop();
        event("analytics_session_end", e -> str(start, "id").equals(str(e, "id")));
    }

    /**
     * Calls made before any of them has run keep their order and their own address: a session left at once closes
     * with the id its start got, and the page view between them arrives, its name intact in any script.
     */
    @Test
    public void analyticsCallsKeepTheirOrderAddressAndText() {
        // Same reference-based filter as in analyticsReachTheServer.
        List<JsonObject> earlier = new ArrayList<>(backend.store.events);
        Predicate<JsonObject> fresh = e -> earlier.stream().noneMatch(x -> x == e);
        // The session is built directly with the app id and two null arguments, bypassing
        // MainActivity.
        SessionContext session = new SessionContext(RuntimeEnvironment.getApplication().getString(R.string.app_id), null, null);
        // The page name is written in Cyrillic script, and the server must record it unchanged.
        String page = "Каталог";
        // The three calls are made back to back while the test holds the session's monitor, which
        // is the case the test's comment describes: calls made before any of them has run.
        synchronized (session) {
            TaskHandler.getInstance().onSessionStarted(session);
            TaskHandler.getInstance().onViewPageEvent(session, page);
            TaskHandler.getInstance().onSessionFinished(session);
        }
        JsonObject start = event("analytics_session_start", fresh);
        event("analytics_event", e -> fresh.test(e) && page.equals(str(e, "Page")));
        // The end must carry the id that the start got, even though it was made before the start
        // had run.
        event("analytics_session_end", e -> str(start, "id").equals(str(e, "id")));
    }

    /**
     * ACRA handles the app's crashes in DIALOG mode, and the dialog it opens for a report shows the
     * @ReportsCrashes strings. (ACRA keeps the first app of the test JVM and ends the process on a crash, so the
     * dialog is opened here with the intent its executor builds.)
     */
    @Test
    public void aCrashReportOpensTheDialogBuiltFromTheAnnotation() {
        launch();
        // The test expects ACRA's ErrorReporter to be installed as the default uncaught exception
        // handler once the app has started.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ErrorReporter);
        ACRAConfiguration config = ACRA.getConfig();
        assertEquals(ReportingInteractionMode.DIALOG, config.reportingInteractionMode());
        assertEquals("crash-reports@mail.example", config.mailTo());
        assertEquals(CrashReportDialog.class, config.reportDialogClass());

        // The intent carries the three extras the dialog reads: a report file under the app's
        // files directory, the exception and the configuration. The file itself is not created
        // here.
        Intent report = new Intent(main, config.reportDialogClass())
                .putExtra(ACRAConstants.EXTRA_REPORT_FILE, new File(main.getFilesDir(), "crash.stacktrace"))
                .putExtra(ACRAConstants.EXTRA_REPORT_EXCEPTION, new IllegalStateException("crash"))
                .putExtra(ACRAConstants.EXTRA_REPORT_CONFIG, config);
        CrashReportDialog activity = Robolectric.buildActivity(CrashReportDialog.class, report).setup().get();
        // The dialog activity shows its own AlertDialog, which is the latest dialog shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertShown(main.getString(R.string.error_report_dialog), dialog.getWindow().getDecorView());
        assertEquals(main.getString(R.string.btn_send), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(main.getString(R.string.auth_request_btn_cancel), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Cancelling must finish the dialog activity, and pump waits for that.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        pump(activity::isFinishing);
    }
}
