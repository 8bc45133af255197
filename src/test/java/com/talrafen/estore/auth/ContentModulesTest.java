package com.talrafen.estore.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talrafen.estore.R;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.main.MainActivity;
import com.talrafen.estore.main.Modules;
import com.talrafen.estore.video.VideoFragment;
import com.talrafen.estore.video.YoutubeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;

import backend.Backend;
import retrofit.RetrofitError;

/** Call-back form, info, videos and contacts, opened from the drawer, against the backend stand-in. */
public class ContentModulesTest extends AuthTestBase {

    /** The description, then name and phone required; the request reaches the server and the main page returns. */
    @Test
    public void requestACallBack() {
        launch();
        drawer(Modules.CALLBACK);
        View form = screen(Modules.CALLBACK).getView();
        // The expected description is read from the server's data rather than written here, so the
        // check follows data.json; pump waits because the form fills after its request answers.
        String description = backend.data("auth").getAsJsonObject("callback").get("Description").getAsString();
        pump(() -> description.equals(text(form, R.id.callback_description)));

        // Confirming with every field empty must show only the name error, so the name is
        // validated before the phone; filling the name then brings up the phone error.
        form.findViewById(R.id.btn_callback_confirm).performClick();
        assertTrue(ShadowToast.showedToast(main.getString(R.string.error_name)));
        ((EditText) form.findViewById(R.id.callback_name_field)).setText("Ann Lee");
        form.findViewById(R.id.btn_callback_confirm).performClick();
        assertTrue(ShadowToast.showedToast(main.getString(R.string.error_phone)));
        ((EditText) form.findViewById(R.id.callback_phone_field)).setText("+380671234567");
        ((EditText) form.findViewById(R.id.callback_comment)).setText("After 6 pm");
        // With name and phone set, confirming sends the request, and the optional comment goes
        // with it.
        form.findViewById(R.id.btn_callback_confirm).performClick();

        pump(() -> ShadowToast.showedToast(main.getString(R.string.callback_message_sent)));
        // event() returns the last recorded "callback_message", so the three fields are read from
        // this test's own request.
        JsonObject message = event("callback_message").getAsJsonObject("message");
        assertEquals("Ann Lee", message.get("name").getAsString());
        assertEquals("+380671234567", message.get("phone").getAsString());
        assertEquals("After 6 pm", message.get("comment").getAsString());
        // The form closes once the message is sent, shown by its tag no longer being found.
        pump(() -> main.getSupportFragmentManager().findFragmentByTag(Modules.CALLBACK) == null);
    }

    /** One card per info block, a page view for analytics; a token the server does not know asks to sign in. */
    @Test
    public void infoPageCards() {
        launch();
        drawer(Modules.INFO);
        JsonArray blocks = backend.data("auth").getAsJsonArray("info");
        // rows() waits for as many cards as there are blocks, and idle lets the bindings fill each
        // card before its title and text are compared in order.
        RecyclerView cards = rows(screen(Modules.INFO).getView(), R.id.rw_info_page, blocks.size());
        idle();
        assertEquals(blocks.size(), cards.getAdapter().getItemCount());
        for (int i = 0; i < blocks.size(); i++) {
            assertEquals(blocks.get(i).getAsJsonObject().get("title").getAsString(), text(row(cards, i), R.id.info_title));
            assertEquals(blocks.get(i).getAsJsonObject().get("text").getAsString(), text(row(cards, i), R.id.info_text));
        }
        // The page view is sent asynchronously, so this waits for any recorded event whose Page is
        // "info" instead of asserting at once.
        pump(() -> Arrays.stream(backend.store.events.toArray(new JsonObject[0]))
                .anyMatch(e -> e.has("Page") && "info".equals(e.get("Page").getAsString())));

        // With a token the server does not know, leaving and reopening the info page makes its
        // request fail, and MainActivity starts AuthActivity for a result, which startedAuth()
        // finds.
        UserManager.getInstance().setToken("expired");
        main.onBackPressed();
        idle();
        drawer(Modules.INFO);
        pump(() -> startedAuth() != null);
    }

    /** Ten videos, then the next page of three; past the end there is nothing more to show. */
    @Test
    public void videoListPages() {
        RecyclerView list = videos(10);
        assertEquals("Welcome to our shop", text(row(list, 0), R.id.video_title));
        assertEquals(10, list.getAdapter().getItemCount());
        // Scrolling to row 9, the last of the first page, asks for the next page of three: 10 + 3
        // = 13 rows.
        list.scrollToPosition(9);
        rows(screen(Modules.VIDEOS).getView(), R.id.rw_video_page, 13);
        // Scrolling to row 12, the new end, asks for a further page that is empty, so the "nothing
        // to show" toast appears and the count stays at 13.
        list.scrollToPosition(12);
        rows(screen(Modules.VIDEOS).getView(), R.id.rw_video_page, 13);
        assertEquals("Meet the team", text(row(list, 12), R.id.video_title));
        pump(() -> ShadowToast.showedToast(main.getString(R.string.nothing_to_show)));
        assertEquals(13, list.getAdapter().getItemCount());
    }

    /** Back from the cart the loaded videos show again; a page that failed is asked for again. */
    @Test
    public void videoListKeptOnReturnAndAFailedPageAskedAgain() throws IOException {
        videos(10);
        // Opening the cart replaces the video screen; after back, rows(..., 10) finds the ten
        // items again without a new first page.
        shadowOf(main).clickMenuItem(R.id.action_cart);
        pump(() -> main.getSupportFragmentManager().findFragmentByTag("cart") != null);
        main.onBackPressed();
        idle();
        RecyclerView list = rows(screen(Modules.VIDEOS).getView(), R.id.rw_video_page, 10);
        // Stopping the backend makes the next page request fail; the finally restarts it even if a
        // wait fails, and reassigns backend so later reads of its store use the running server.
        Backend.stop();
        try {
            list.scrollToPosition(9);
            // Waiting for only ten rows confirms the failed page added nothing.
            rows(screen(Modules.VIDEOS).getView(), R.id.rw_video_page, 10);
            pump(() -> ShadowToast.showedToast(main.getString(R.string.video_error)));
        } finally {
            backend = Backend.start();
        }
        // Rebinding row 9 asks for the failed page again; with the server back it brings the list
        // to 13.
        list.getAdapter().notifyItemChanged(9);
        rows(screen(Modules.VIDEOS).getView(), R.id.rw_video_page, 13);
        list.scrollToPosition(12);
        rows(screen(Modules.VIDEOS).getView(), R.id.rw_video_page, 13);
        assertEquals("Meet the team", text(row(list, 12), R.id.video_title));
        assertEquals(13, list.getAdapter().getItemCount());
    }

    /** A failed answer that comes after the videos were left shows nothing there. */
    @Test
    public void aVideoPageFailingAfterTheScreenWasLeftIsDropped() {
        videos(10);
        VideoFragment videos = screen(Modules.VIDEOS);
        main.onBackPressed();
        // Once back has detached the fragment, getActivity() is null; the late failure below must
        // then show no error toast.
        pump(() -> videos.getActivity() == null);
        videos.failure(RetrofitError.networkError("http://127.0.0.1:18080/videos", new IOException("late")));
        assertFalse(ShadowToast.showedToast(main.getString(R.string.video_error)));
    }

    /** The share button sends the title and the video's YouTube address. */
    @Test
    public void shareAVideo() {
        RecyclerView list = videos(10);
        // Row 1 is the second video; the shared text is its title, " : ", then the watch address
        // built from its id.
        row(list, 1).findViewById(R.id.video_share).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("How to place an order : https://www.youtube.com/watch?v=demoVideo02",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** A tapped row opens the player on its video; with no player service it says so and returns to the shop. */
    @Test
    public void playAVideo() {
        RecyclerView list = videos(10);
        // Row 2 is the third video, whose id travels in the "vidId" extra.
        row(list, 2).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(YoutubeActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("demoVideo03", play.getStringExtra("vidId"));

        // With no player service available here, the player shows the error toast, finishes and
        // starts MainActivity.
        YoutubeActivity player = Robolectric.buildActivity(YoutubeActivity.class, play).setup().get();
        assertTrue(ShadowToast.showedToast(player.getString(R.string.video_error)));
        assertTrue(player.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }

    /** Company, picture, then address, phone, site and mail rows whose icons act on their value. */
    @Test
    public void contactsPage() {
        launch();
        drawer(Modules.CONTACTS);
        View page = screen(Modules.CONTACTS).getView();
        ViewGroup rows = page.findViewById(R.id.contacts_rows);
        // The contact rows are plain child views of a ViewGroup and arrive with the page data, so
        // the wait is for six children.
        pump(() -> rows.getChildCount() == 6);
        assertEquals("E-Store family shop", text(page, R.id.contacts_company));
        pump(() -> ((ImageView) page.findViewById(R.id.contacts_picture)).getDrawable() != null);

        // Each row: label, value shown, the action its icon starts and that intent's data.
        // Addresses go into a geo query with URL encoding (a space becomes %20, a comma %2C),
        // phones become tel:, mail becomes mailto:, and the site row's label comes from a string
        // resource.
        String[][] expected = {
                {"Main shop", "12 Market Street, Kyiv", Intent.ACTION_VIEW, "geo:0,0?q=12%20Market%20Street%2C%20Kyiv"},
                {"Pick-up point", "5 River Lane, Kyiv", Intent.ACTION_VIEW, "geo:0,0?q=5%20River%20Lane%2C%20Kyiv"},
                {"Orders", "+380441234567", Intent.ACTION_DIAL, "tel:+380441234567"},
                {"Service", "+380449876543", Intent.ACTION_DIAL, "tel:+380449876543"},
                {main.getString(R.string.contacts_site), "http://127.0.0.1:18080/", Intent.ACTION_VIEW, "http://127.0.0.1:18080/"},
                {"E-mail", "shop@example.com", Intent.ACTION_SENDTO, "mailto:shop@example.com"}};
        for (int i = 0; i < expected.length; i++) {
            View row = rows.getChildAt(i);
            assertEquals(expected[i][0], text(row, R.id.item_contact_label));
            assertEquals(expected[i][1], text(row, R.id.item_contact));
            // Each click starts one intent, read at once so the rows' intents cannot mix.
            row.findViewById(R.id.item_contact_img).performClick();
            Intent action = shadowOf(main).getNextStartedActivity();
            assertEquals(expected[i][2], action.getAction());
            assertEquals(expected[i][3], action.getDataString());
        }
    }

    /** The video list, once it holds count rows. */
    private RecyclerView videos(int count) {
        launch();
        drawer(Modules.VIDEOS);
        RecyclerView list = rows(screen(Modules.VIDEOS).getView(), R.id.rw_video_page, count);
        // idle lets the row views bind before callers read their text.
        idle();
        return list;
    }

    /** The last event of this type the server recorded, once there is one. */
    private static JsonObject event(String type) {
        // A one-element array lets the lambda store its find; the loop runs over every event, so
        // the last match wins, e.g. of two "callback_message" events the second is returned.
        JsonObject[] found = new JsonObject[1];
        pump(() -> {
            for (JsonObject e : backend.store.events.toArray(new JsonObject[0]))
                if (type.equals(e.get("type").getAsString())) found[0] = e;
            return found[0] != null;
        });
        return found[0];
    }
}
