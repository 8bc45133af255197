/*
 * Opens AuthActivity the way MainActivity starts it for a result, and covers logging in,
 * registering through the server-built form, leaving without an account, backing out, the bonus
 * club's sign-in-needed dialog, a restart with cached data and a recreated activity. auth() builds
 * the activity from the intent MainActivity started, and handBack() returns its result code to
 * MainActivity. Each test then reads that code along with what UserManager and the backend store
 * hold. The registration helpers rely on the fixed row order of the form's RecyclerView, listed in
 * registrationForm.
 */
package com.talrafen.estore.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.talrafen.estore.R;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.main.Modules;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** AuthActivity as MainActivity opens it, against the backend stand-in. */
public class SignInTest extends AuthTestBase {

    /** Operator code, masked phone and password; the token and profile are kept and the profile opens. */
    @Test
    public void signInWithOperatorPhoneAndPassword() {
        launch();
        drawer(Modules.PROFILE);
        AuthActivity auth = auth();
        // Opening from the profile entry sends the TO_AUTHORIZE purpose.
        assertEquals(AuthActivity.TO_AUTHORIZE, authIntent.getStringExtra(AuthActivity.PURPOSE_CODE_KEY));
        login(auth, PHONE, PASSWORD);
        // The phone field groups nine digits 2-3-2-2: "501234567" shows as "50 123 45 67".
        assertEquals("50 123 45 67", text(auth.getWindow().getDecorView(), R.id.login_phone));

        // From the profile entry a successful login hands back 201; the app then keeps the
        // server's token, the account's id, digits, operator and promo code.
        assertEquals(201, handBack(auth));
        JsonObject user = backend.store.users.get("+380" + PHONE);
        assertEquals(user.get("token").getAsString(), UserManager.getInstance().getToken());
        assertEquals("user-1", UserManager.getInstance().getUserId());
        assertEquals(PHONE, UserManager.getInstance().getUserPhoneNumber());
        assertEquals("+380", UserManager.getInstance().getOperatorCode());
        assertEquals("FRIEND501", UserManager.getInstance().getPromocodeString());
        assertTrue(main.isAuthorized());
        assertNotNull(viewShowing(profile(7), "Olena"));
    }

    /** A wrong password, the right digits under another operator code and a short phone are refused. */
    @Test
    public void signInRefusesWrongCredentials() {
        launch();
        drawer(Modules.PROFILE);
        AuthActivity auth = auth();
        login(auth, PHONE, "wrong123");
        // Each refused login is answered asynchronously, so the test waits for its toast.
        pump(() -> ShadowToast.showedToast(auth.getString(R.string.auth_error_login_failed)));

        ShadowToast.reset();
        ((Spinner) auth.findViewById(R.id.operator_spinner)).setSelection(1);
        idle();
        login(auth, PHONE, PASSWORD);
        pump(() -> ShadowToast.showedToast(auth.getString(R.string.auth_error_login_failed)));

        // Five digits fail the local format check, so the toast is checked at once without
        // waiting.
        login(auth, "50123", PASSWORD);
        assertTrue(ShadowToast.showedToast(auth.getString(R.string.auth_error_phone_format)));
        idle();
        // None of the refusals finishes the activity or signs the user in.
        assertFalse(auth.isFinishing());
        assertFalse(main.isAuthorized());
    }

    /** The form of fixed rows, server fields, promo code (loyalty is on) and description registers a user. */
    @Test
    public void registerThroughTheServerForm() {
        launch();
        drawer(Modules.PROFILE);
        AuthActivity auth = auth();
        RecyclerView form = registrationForm(auth);
        // Rows 3 to 5 come from the server's fields, " *" marking a required one; row 6 is the
        // promo code, present because loyalty is on.
        assertEquals("Name *", hint(form, 3));
        assertEquals("City", hint(form, 5));
        assertEquals(auth.getString(R.string.loyalty_promocode_title), hint(form, 6));
        assertEquals(backend.data("auth").getAsJsonObject("registration").get("Description").getAsString(),
                text(row(form, 7), R.id.auth_desc_text));
        // Masking with TYPE_MASK_VARIATION compares only the variation bits, so rows 1 and 2 pass
        // whatever class flags they carry; the name row must be plain text with no variation.
        for (int i : new int[]{1, 2})
            assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, field(form, i).getInputType() & InputType.TYPE_MASK_VARIATION);
        assertEquals(InputType.TYPE_CLASS_TEXT, field(form, 3).getInputType());

        fill(form, "671112233", "secret1", "secret1", "Ivan");
        field(form, 6).setText("FRIEND501");
        row(form, 8).findViewById(R.id.btn_reg_submit).performClick();

        // Registering from the profile entry also hands back 201, and the new account's token
        // becomes the app's.
        assertEquals(201, handBack(auth));
        JsonObject user = backend.store.users.get("+380671112233");
        assertEquals("secret1", user.get("password").getAsString());
        assertEquals("Ivan", user.getAsJsonObject("fields").get("name").getAsString());
        // The promo code is stored under the promo code field's key in the account's fields.
        assertEquals("FRIEND501", user.getAsJsonObject("fields").get("431C69BE-EEC2-4EAC-ABF8-PROMOCODE").getAsString());
        assertEquals(user.get("token").getAsString(), UserManager.getInstance().getToken());
        assertNotNull(viewShowing(profile(7), "Ivan"));
    }

    /** Mismatched passwords, an empty name and a phone already registered keep the form open. */
    @Test
    public void registrationRefusesMistakes() {
        launch();
        drawer(Modules.PROFILE);
        AuthActivity auth = auth();
        RecyclerView form = registrationForm(auth);
        View submit = row(form, 8).findViewById(R.id.btn_reg_submit);

        fill(form, "672223344", "secret1", "secret2", "Ivan");
        submit.performClick();
        // The password mismatch is caught locally before the name, so the first toast is checked
        // at once.
        assertTrue(ShadowToast.showedToast(auth.getString(R.string.auth_error_pass_mismatch)));

        fill(form, "672223344", "secret1", "secret1", "");
        submit.performClick();
        // The empty-field toast is the message, a space and the field's title.
        assertTrue(ShadowToast.showedToast(auth.getString(R.string.auth_error_empty_field) + " Name"));

        fill(form, PHONE, "secret1", "secret1", "Ivan");
        submit.performClick();
        // A phone already registered is refused by the server, so this waits; no account is
        // created for the earlier digits and the seeded password stays as it was.
        pump(() -> ShadowToast.showedToast(auth.getString(R.string.auth_error_same_phone)));
        assertFalse(auth.isFinishing());
        assertNull(backend.store.users.get("+380672223344"));
        assertEquals(PASSWORD, backend.store.users.get("+380" + PHONE).get("password").getAsString());
    }

    /** Continuing without an account keeps the anonymous token; the profile gives way to the main page. */
    @Test
    public void continueWithoutAnAccount() {
        launch();
        drawer(Modules.PROFILE);
        AuthActivity auth = auth();
        auth.findViewById(R.id.btn_reg_anonymous_access).performClick();
        // Anonymous access hands back 202 and keeps the anonymous token, and MainActivity then
        // closes the profile.
        assertEquals(202, handBack(auth));
        assertEquals(main.getString(R.string.anonymous_token), UserManager.getInstance().getToken());
        assertFalse(main.isAuthorized());
        pump(() -> main.getSupportFragmentManager().findFragmentByTag(Modules.PROFILE) == null);
    }

    /** Back answers 500 when sent to sign in (the main page comes back), 300 when asked to confirm. */
    @Test
    public void backLeavesTheSignInScreen() {
        launch();
        drawer(Modules.PROFILE);
        AuthActivity auth = auth();
        auth.onBackPressed();
        // Backing out when sent to sign in gives 500, and MainActivity drops the profile.
        assertEquals(500, handBack(auth));
        pump(() -> main.getSupportFragmentManager().findFragmentByTag(Modules.PROFILE) == null);

        drawer(Modules.LOYALTY_SYSTEM);
        // OK in the bonus club's dialog starts AuthActivity with TO_CONFIRM; backing out there
        // gives 300 and the user stays signed out.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_ok).performClick();
        AuthActivity confirm = auth();
        assertEquals(AuthActivity.TO_CONFIRM, authIntent.getStringExtra(AuthActivity.PURPOSE_CODE_KEY));
        confirm.onBackPressed();
        assertEquals(300, handBack(confirm));
        assertFalse(main.isAuthorized());
    }

    /** Bonus club asks a signed-out user to sign in; Cancel stays, OK signs in, then the club opens. */
    @Test
    public void signInNeededDialog() {
        launch();
        drawer(Modules.LOYALTY_SYSTEM);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Cancel dismisses the dialog without starting AuthActivity.
        dialog.findViewById(R.id.btn_cancel).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNull(startedAuth());

        drawer(Modules.LOYALTY_SYSTEM);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        again.findViewById(R.id.btn_ok).performClick();
        assertFalse(again.isShowing());
        AuthActivity auth = auth();
        login(auth, PHONE, PASSWORD);
        // Signing in from the club's dialog hands back 202, unlike 201 from the profile, and still
        // authorizes.
        assertEquals(202, handBack(auth));
        assertTrue(main.isAuthorized());

        drawer(Modules.LOYALTY_SYSTEM);
        // Signed in, the club shows no new dialog: the latest one is still the earlier dialog, and
        // the club's screen is found.
        assertEquals(again, ShadowAlertDialog.getLatestAlertDialog());
        screen(Modules.LOYALTY_SYSTEM);
    }

    /** A new process after signing in reads the cached profile; the profile opens without signing in. */
    @Test
    public void cachedProfileSurvivesARestart() throws ReflectiveOperationException {
        launch();
        signIn(PHONE, PASSWORD);
        // The token is kept before finishing, so after a new process and launch the values
        // UserManager reads can be compared with what was cached.
        String token = UserManager.getInstance().getToken();
        main.finish();

        newProcess();
        launch();
        assertEquals(token, UserManager.getInstance().getToken());
        assertEquals("user-1", UserManager.getInstance().getUserId());
        assertEquals(PHONE, UserManager.getInstance().getUserPhoneNumber());
        assertEquals("FRIEND501", UserManager.getInstance().getPromocodeString());
        drawer(Modules.PROFILE);
        assertNotNull(viewShowing(profile(7), "Olena"));
        // The profile opens from the cache without starting AuthActivity.
        assertNull(startedAuth());
    }

    /** The login form turned with the screen is still one form. */
    @Test
    public void aTurnedScreenKeepsOneLoginForm() {
        launch();
        drawer(Modules.PROFILE);
        auth();
        // recreate() rebuilds the activity as a turned screen does; counting fragments in
        // auth_container on the platform FragmentManager checks that only one login form is left
        // after the rebuild.
        AuthActivity turned = Robolectric.buildActivity(AuthActivity.class, authIntent).setup().recreate().get();
        pump(() -> turned.findViewById(R.id.btn_login_submit) != null);
        assertEquals(1, turned.getFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.auth_container).count());
    }

    private static RecyclerView registrationForm(AuthActivity auth) {
        auth.findViewById(R.id.btn_reg).performClick();
        pump(() -> auth.findViewById(R.id.registration_recycler) != null);
        // phone, password, confirmation, Name, E-mail, City, promo code, description, submit
        RecyclerView form = rows(auth.findViewById(R.id.auth_container), R.id.registration_recycler, 9);
        // idle lets the nine rows bind before callers read hints and fields.
        idle();
        return form;
    }

    private static EditText field(RecyclerView form, int position) {
        // Text rows use ref_edit_text; the phone row at position 0 uses phone_edit_text instead,
        // as fill shows.
        return row(form, position).findViewById(R.id.ref_edit_text);
    }

    private static String hint(RecyclerView form, int position) {
        return ((TextInputLayout) row(form, position).findViewById(R.id.ref_text_input_layout)).getHint().toString();
    }

    private static void fill(RecyclerView form, String phone, String password, String confirmation, String name) {
        ((EditText) row(form, 0).findViewById(R.id.phone_edit_text)).setText(phone);
        field(form, 1).setText(password);
        field(form, 2).setText(confirmation);
        field(form, 3).setText(name);
        // Toasts are reset after typing so each submit's check sees only its own toast.
        ShadowToast.reset();
    }
}
