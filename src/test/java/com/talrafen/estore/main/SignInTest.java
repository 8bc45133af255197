/*
 * Drives the sign-in round trip between MainActivity and AuthActivity, and the signed-in invite
 * screen, under Robolectric. Each test builds the activities itself, feeds AuthActivity's result
 * back into main with receiveResult, and then checks main's state, the stored preferences and what
 * the test server records. profileAsksForSignIn is the shared first step: an anonymous tap on the
 * Profile tile must start AuthActivity for authorization. Its intent is then reused both to launch
 * AuthActivity and to deliver the result.
 */
package com.talrafen.estore.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrafen.estore.R;
import com.talrafen.estore.auth.AuthActivity;
import com.talrafen.estore.auth.rest.Field;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The sign-in hand-off to AuthActivity, invite a friend (signed in). */
public class SignInTest extends ShellTestBase {

    /** AuthActivity gets the kept registration form; Back returns to the main page, a sign-in to the profile. */
    @Test
    public void signInHandOffKeepsTheFormAndTheToken() {
        launch();
        Intent toAuth = profileAsksForSignIn();
        JsonObject registration = backend.data("auth").getAsJsonObject("registration");
        List<String> sent = new ArrayList<>();
        // The field ids sent in the intent must equal, in order, the ids in the server's
        // registration Fields array, so a reordered or dropped field fails the comparison below.
        for (Parcelable f : toAuth.getParcelableArrayExtra(AuthActivity.REG_MODULE_FIELDS)) sent.add(((Field) f).getId());
        List<String> served = new ArrayList<>();
        for (JsonElement f : registration.getAsJsonArray("Fields")) served.add(str(f.getAsJsonObject(), "id"));
        assertEquals(served, sent);
        // Mode 0 is MODE_PRIVATE. The description must already be stored before AuthActivity
        // starts, since only the fields travel in the intent.
        SharedPreferences kept = main.getSharedPreferences(AuthActivity.REG_DATA_STORAGE, 0);
        assertEquals(str(registration, "Description"), kept.getString(AuthActivity.REG_MODULE_DESC, null));

        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, toAuth).setup().get();
        // Back without signing in sets result 500. Main must handle that by emptying its back
        // stack and staying anonymous.
        auth.onBackPressed();
        assertEquals(500, shadowOf(auth).getResultCode());
        // Robolectric does not route results between separately built activities, so the result is
        // handed to main by hand with the same request intent.
        shadowOf(main).receiveResult(toAuth, 500, null);
        pump(() -> main.getSupportFragmentManager().getBackStackEntryCount() == 0);
        assertFalse(main.isAuthorized());

        // A second tap must ask again, which shows that the cancelled attempt left the user
        // anonymous.
        toAuth = profileAsksForSignIn();
        auth = Robolectric.buildActivity(AuthActivity.class, toAuth).setup().get();
        ((EditText) auth.findViewById(R.id.login_phone)).setText("501234567");
        ((EditText) auth.findViewById(R.id.login_pass)).setText("demo1234");
        // The local part of the demo number is submitted with its password. The server keys the
        // user by the full international number, as the lookup below shows.
        auth.findViewById(R.id.btn_login_submit).performClick();
        // Waits until AuthActivity finishes, so that its result code and result intent are final
        // before they are read.
        pump(auth::isFinishing);
        assertEquals(201, shadowOf(auth).getResultCode());
        shadowOf(main).receiveResult(toAuth, 201, shadowOf(auth).getResultIntent());
        JsonObject user = backend.store.users.get("+380501234567");
        assertTrue(main.isAuthorized());
        assertEquals(str(user, "token"), main.getToken());
        // The server stores the device id it was sent, which must be the app's user_id string
        // resource.
        assertEquals(main.getString(R.string.user_id), str(user, "deviceId"));
        // The profile screen loads after the sign-in result arrives, so pump retries until its
        // view shows the user's name.
        pump(() -> {
            Fragment profile = main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
            return profile.getView() != null && texts(profile.getView()).contains("Olena");
        });
    }

    /**
     * Taps the Profile tile on the main page as an anonymous user. It then returns the intent main
     * starts, after checking that it targets AuthActivity with the TO_AUTHORIZE purpose.
     */
    private Intent profileAsksForSignIn() {
        row(mainPage(), "Profile").performClick();
        // peek waits without consuming the intent. getNext then removes it, so a later call sees
        // only newer starts.
        pump(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent toAuth = shadowOf(main).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), toAuth.getComponent().getClassName());
        assertEquals(AuthActivity.TO_AUTHORIZE, toAuth.getStringExtra(AuthActivity.PURPOSE_CODE_KEY));
        return toAuth;
    }

    /** A signed-in user's drawer offers the invitation: bonus and promo code shown, Share sends the link. */
    @Test
    public void inviteAFriendShowsBonusAndCodeAndSharesTheLink() {
        // signedIn keeps the token, promo code and link before launch, so main starts already
        // authorized and its drawer offers the invite entry.
        JsonObject user = signedIn();
        launch();
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        settle();
        // The drawer was opened without animation and then settled, so its list is laid out and
        // row can find the share title among its children.
        row((ListView) main.findViewById(R.id.drawer_list), main.getString(R.string.share_fragment_title)).performClick();
        Fragment invite = screen("shareUrlFragment");
        settle();
        assertEquals("50", ((TextView) invite.getView().findViewById(R.id.bonusCountTv)).getText().toString());
        assertEquals(str(user, "promoCode"), ((TextView) invite.getView().findViewById(R.id.promocodeEnterEdTv)).getText().toString());
        assertEquals(main.getString(R.string.share_fragment_title), main.getSupportActionBar().getTitle());

        // Share must wrap an ACTION_SEND in a chooser, with the user's promo link as its text.
        invite.getView().findViewById(R.id.shareButtonId).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(str(user, "promoCodeLink"), send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Join me in E-Store", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // event waits for the server to record the share analytics event. Nothing is asserted on
        // the event beyond its arrival.
        event("analytics_event", e -> "ShareEvent".equals(str(e, "Event")));
    }
}
