/*
 * Signs a fresh account in through the drawer's profile entry and exercises the profile list that
 * results: server fields, phone, password, save and logout rows, the field and password dialogs,
 * and ending the session. Each test first adds its own user with addUser under distinct digits, so
 * edits touch a deep copy rather than the seeded account. It then calls launch() and signIn(),
 * which returns the list once it has seven rows. Results are checked on screen and in the
 * JsonObject the backend store holds, which the tests keep a reference to. dialog() finds a dialog
 * fragment by tag, and submitPasswords fills the password dialog and resets toasts before
 * submitting.
 */
package com.talrafen.estore.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talrafen.estore.R;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.cart.database.AppDataManager;
import com.talrafen.estore.main.Modules;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The profile screen (drawer "Profile") of a signed-in user, against the backend stand-in. */
public class ProfileTest extends AuthTestBase {

    /** The server's fields with the user's values, then phone, password, save and logout rows; a replaced token asks to sign in. */
    @Test
    public void profileShowsTheServerFields() {
        addUser("631000001", "pass1001");
        launch();
        // Rows 0 to 2 are the server fields in order, 3 the phone with its operator spinner, 4 the
        // password, 5 save and 6 logout: seven rows, the count signIn waits for.
        RecyclerView list = signIn("631000001", "pass1001");
        String[][] fields = {{"Name", "Olena"}, {"E-mail", "olena@example.com"}, {"City", "Kyiv"}};
        for (int i = 0; i < fields.length; i++) {
            assertEquals(fields[i][0], text(row(list, i), R.id.profile_field_title));
            assertEquals(fields[i][1], text(row(list, i), R.id.profile_field_value));
        }
        assertEquals("631000001", text(row(list, 3), R.id.phone_edit_text));
        // The stored phone "+380631000001" is shown split: operator "+380" in the spinner, the
        // nine digits in the edit text.
        assertEquals("+380", ((Spinner) row(list, 3).findViewById(R.id.operator_spinner)).getSelectedItem());
        assertEquals(main.getString(R.string.auth_pass_change), text(row(list, 4), R.id.profile_field_value));
        assertTrue(row(list, 5).findViewById(R.id.btn_save_changes).isShown());
        assertTrue(row(list, 6).findViewById(R.id.btn_logout).isShown());

        // A new token on the server leaves the app's token stale, so reopening the profile must
        // start AuthActivity again.
        backend.store.newToken("+380631000001"); // signed in on another device
        main.onBackPressed();
        idle();
        drawer(Modules.PROFILE);
        pump(() -> startedAuth() != null);
    }

    /** A field edited in its dialog and saved reaches the server; a phone another user has is refused. */
    @Test
    public void editAFieldAndSave() {
        JsonObject user = addUser("631000002", "pass1002");
        launch();
        RecyclerView list = signIn("631000002", "pass1002");
        // Row 2 is City; tapping its value opens the dialog tagged "field_dialog".
        row(list, 2).findViewById(R.id.profile_field_value).performClick();
        View dialog = dialog("field_dialog", null).getView();
        ((EditText) dialog.findViewById(R.id.dialog_field_value)).setText("Lviv");
        dialog.findViewById(R.id.btn_dialog_field).performClick();
        idle();
        // The dialog changes the row at once, but the server's copy changes only after save.
        assertEquals("Lviv", text(row(list, 2), R.id.profile_field_value));
        row(list, 5).findViewById(R.id.btn_save_changes).performClick();
        pump(() -> ShadowToast.showedToast(main.getString(R.string.profile_fields_saved)));
        // user is the object the store holds, so this reads what the save request wrote.
        assertEquals("Lviv", user.getAsJsonObject("fields").get("city").getAsString());

        ((EditText) row(list, 3).findViewById(R.id.phone_edit_text)).setText(PHONE);
        row(list, 5).findViewById(R.id.btn_save_changes).performClick();
        pump(() -> ShadowToast.showedToast(main.getString(R.string.auth_error_same_phone)));
        assertEquals("+380631000002", user.get("phone").getAsString());
        assertEquals("631000002", UserManager.getInstance().getUserPhoneNumber());
    }

    /** A mismatched confirmation and a wrong current password change nothing; the right ones do. */
    @Test
    public void changePassword() {
        JsonObject user = addUser("631000003", "pass1003");
        launch();
        RecyclerView list = signIn("631000003", "pass1003");
        // With null as the earlier dialog, any dialog under "pass_dialog" is accepted.
        DialogFragment dialog = passwordDialog(list, null);
        submitPasswords(dialog, "pass1003", "newpass1", "newpass2");
        // A mismatched confirmation is caught before any request, so the toast is already there
        // and the dialog stays added for the next attempt.
        assertTrue(ShadowToast.showedToast(main.getString(R.string.auth_error_pass_mismatch)));
        assertTrue(dialog.isAdded());

        // A wrong current password reaches the server and is refused, so the stored password stays
        // "pass1003".
        submitPasswords(dialog, "wrong999", "newpass1", "newpass1");
        pump(() -> ShadowToast.showedToast(main.getString(R.string.profile_pass_not_changed)));
        assertEquals("pass1003", user.get("password").getAsString());

        // Passing the earlier dialog makes the helper wait for a newly opened one, so the right
        // passwords are typed into fresh fields.
        submitPasswords(passwordDialog(list, dialog), "pass1003", "newpass1", "newpass1");
        pump(() -> ShadowToast.showedToast(main.getString(R.string.profile_pass_changed)));
        assertEquals("newpass1", user.get("password").getAsString());
    }

    /** Logging out empties the cart, sets the badge to 0 and leaves the profile for the main page. */
    @Test
    public void logoutEmptiesTheCart() {
        addUser("631000004", "pass1004");
        launch();
        // Buying one product before signing in sets the badge to 1, giving logout a cart to empty.
        mainPageRow("Smartphone X").findViewById(R.id.btn_buy_main_block).performClick();
        pump(() -> "1".equals(text(main.getWindow().getDecorView(), R.id.cart_badge)));

        RecyclerView list = signIn("631000004", "pass1004");
        row(list, 6).findViewById(R.id.btn_logout).performClick();
        // After logout the badge is hidden yet reads "0", the cart table counts 0 (read blocking),
        // the token falls back to the anonymous one and the profile closes.
        pump(() -> main.findViewById(R.id.cart_badge).getVisibility() == View.GONE);
        assertEquals("0", text(main.getWindow().getDecorView(), R.id.cart_badge));
        assertEquals(0, (int) AppDataManager.getInstance().getProductOrdersAmount().toBlocking().value());
        assertEquals(main.getString(R.string.anonymous_token), UserManager.getInstance().getToken());
        assertFalse(main.isAuthorized());
        pump(() -> main.getSupportFragmentManager().findFragmentByTag(Modules.PROFILE) == null);
    }

    /** The dialog shown under this tag, other than the one before. */
    private DialogFragment dialog(String tag, Fragment before) {
        pump(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
            // Requiring a view ensures the dialog's layout exists before callers look up its
            // fields.
            return f != null && f != before && f.getView() != null;
        });
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private DialogFragment passwordDialog(RecyclerView list, Fragment before) {
        row(list, 4).findViewById(R.id.profile_field_value).performClick();
        return dialog("pass_dialog", before);
    }

    private static void submitPasswords(DialogFragment dialog, String current, String changed, String confirmation) {
        View view = dialog.getView();
        ((EditText) view.findViewById(R.id.dialog_current_value)).setText(current);
        ((EditText) view.findViewById(R.id.dialog_changed_value)).setText(changed);
        ((EditText) view.findViewById(R.id.dialog_changed_value_confirm)).setText(confirmation);
        // Resetting toasts here means a toast from an earlier submit cannot satisfy the next
        // check.
        ShadowToast.reset();
        view.findViewById(R.id.btn_dialog_pass).performClick();
        // idle lets work posted by the click run before the caller looks for its toast.
        idle();
    }
}
