/*
 * Drives the stamp-card screens through their views and checks both what they show and the
 * backend's stored user record. Each test signs in or stays anonymous, launches, opens the "Stamp
 * cards" list, then reaches a card through item and openCard. chipTypes reads the chip grid in
 * order, and codeDialog and dialog reach the code and prize dialogs, which are both tagged
 * "dialog". The prize chip comes last in each type list, so a card scored 2/6 lays out seven
 * chips.
 */
package com.talrafen.estore.loyalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talrafen.estore.R;
import com.talrafen.estore.auth.AuthActivity;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.databinding.FragmentLoyaltyBinding;
import com.talrafen.estore.databinding.ItemChipBinding;
import com.talrafen.estore.databinding.ItemLoyaltyBinding;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stamp cards. Chips: 0 pressed, 1 to press, 2 later, 3 prize, 4 prize due. */
public class StampCardTest extends LoyaltyScreens {

    /** Sign-in first; then each card with the user's stamps. */
    @Test
    public void promoListAsksForSignInThenShowsTheUsersCards() {
        // The anonymous token makes the app treat the user as signed out, so the tile brings a
        // sign-in prompt rather than the list.
        UserManager.getInstance().setToken(RuntimeEnvironment.getApplication().getString(R.string.anonymous_token));
        launch();
        menuTile("Stamp cards");
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Nothing tagged "loyalty" is added while the prompt is up.
        assertNull(fm().findFragmentByTag("loyalty"));
        tap(ask.findViewById(R.id.btn_ok));
        // Ok on the prompt starts AuthActivity for a result, not with a plain start.
        assertEquals(AuthActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        signIn(PHONE); // as the sign-in there ends

        // With the user now signed in, the same tile opens the list.
        menuTile("Stamp cards");
        assertEquals("Stamp cards", title());
        // Each string is a card's title followed by its score, so "Coffee card 2/6" means two of
        // six stamps.
        String[] expected = {"Coffee card 2/6", "Bakery friends 4/4", "Winter sale stamps 0/5"};
        for (int i = 0; i < 3; i++) {
            ItemLoyaltyBinding item = item(i);
            assertEquals(expected[i], item.loyaltyItemTitle.getText() + " " + item.loyaltyItemScore.getText());
        }
        assertEquals("Срок акции истёк", toastAfter(item(2).btnDetailsLoyalty)); // the winter one has ended
        // After the toast the list is still the screen on top.
        shown("loyalty");
    }

    /** A card shows its text, the score and a chip per stamp. */
    @Test
    public void promoCardShowsItsStamps() {
        signIn(PHONE);
        launch();
        FragmentLoyaltyBinding card = openCard(0);
        assertEquals("Coffee card", card.titleLoyaltyFull.getText().toString());
        assertTrue(card.loyaltyFullDetails.getText().toString().startsWith("Each coffee bought in the shop"));
        assertEquals("2/6", card.loyaltyItemScore.getText().toString());
        // The 2/6 score traced into chips: two pressed, one to press next, three for later, then
        // the prize chip.
        assertEquals(Arrays.asList(0, 0, 1, 2, 2, 2, 3), chipTypes());
    }

    /** A right code earns a stamp; an empty or wrong one does not. */
    @Test
    public void promoCodeEarnsAStamp() {
        JsonObject user = signIn(PHONE);
        launch();
        FragmentLoyaltyBinding card = openCard(0);
        View dialog = codeDialog();
        // Confirming with an empty field toasts the title string and leaves the dialog open.
        assertEquals(s(R.string.loyalty_promocode_title), toastAfter(dialog.findViewById(R.id.btn_dialog_confirm)));
        assertTrue(dialog.isShown());
        type(dialog, R.id.dialog_loyalty_promocode, "COFFEE99");
        // A wrong code gets the error toast, and the score stays at 2/6.
        assertEquals(s(R.string.loyalty_promocode_error), toastAfter(dialog.findViewById(R.id.btn_dialog_confirm)));
        assertEquals("2/6", card.loyaltyItemScore.getText().toString());

        // A new dialog is opened for the second try.
        View again = codeDialog();
        type(again, R.id.dialog_loyalty_promocode, "coffee05");
        tap(again.findViewById(R.id.btn_dialog_confirm));
        pump(() -> card.loyaltyItemScore.getText().toString().equals("3/6"));
        // The stamp moves one place along: 0,0,1 becomes 0,0,0,1, and one "later" chip becomes the
        // next to press.
        assertEquals(Arrays.asList(0, 0, 0, 1, 2, 2, 3), chipTypes());
        // The user record returned by signIn holds the new count under the promo's key.
        assertEquals(3, user.getAsJsonObject("loyaltyChips").get("promo-coffee").getAsInt());
        fm().popBackStack();
        // Back on the list, the row shows the same 3/6.
        assertEquals("3/6", item(0).loyaltyItemScore.getText().toString());
    }

    /** A full card's prize; a refused one keeps the stamps, a given one clears them. */
    @Test
    public void fullCardGivesItsPrize() {
        JsonObject user = signIn(PHONE);
        launch();
        openCard(1);
        // Four stamps of four: all are pressed, and the prize chip has type 4, due.
        assertEquals(Arrays.asList(0, 0, 0, 0, 4), chipTypes());
        // Tapping the due prize chip opens the "loyalty_prize" screen.
        tap(chip(4));
        View prize = shown("loyalty_prize").getView();
        pump(() -> !withText(prize, "Four stamps collected! Your fresh loaf is waiting at the bakery counter.").isEmpty());
        tap(withText(prize, s(R.string.loyalty_prize_apply)).get(0));
        // No closes the confirm dialog and leaves the prize screen open with nothing spent.
        tap(dialog().findViewById(R.id.dlg_confirm_prize_btn_no));
        pump(() -> fm().findFragmentByTag("dialog") == null);
        shown("loyalty_prize");

        JsonObject chips = user.getAsJsonObject("loyaltyChips");
        // With the stored count lowered to 3, the next claim is refused.
        chips.addProperty("promo-bakery", 3); // meanwhile the counter took a stamp back
        tap(withText(prize, s(R.string.loyalty_prize_apply)).get(0));
        assertEquals("NOT_ENOUGH_CHIPS", toastAfter(dialog().findViewById(R.id.dlg_confirm_prize_btn_yes)));
        shown("loyalty_prize");
        // A refused claim records no prize event.
        assertEquals(0, prizes());

        chips.addProperty("promo-bakery", 4);
        // The confirm dialog is looked up again, and Yes is tapped with four stamps stored.
        tap(dialog().findViewById(R.id.dlg_confirm_prize_btn_yes));
        FragmentLoyaltyBinding card = DataBindingUtil.getBinding(shown("loyalty_item").getView());
        // Claiming resets the card to 0/4, and the grid to one chip to press, three for later and
        // the prize chip.
        pump(() -> card.loyaltyItemScore.getText().toString().equals("0/4"));
        assertEquals(Arrays.asList(1, 2, 2, 2, 3), chipTypes());
        assertEquals(0, chips.get("promo-bakery").getAsInt());
        assertEquals(1, prizes());
    }

    /**
     * Counts backend events of type "loyalty_prize" for "promo-bakery"; because of the &&, promoId
     * is read only from prize events.
     */
    private long prizes() {
        return backend.store.events.stream().filter(e -> "loyalty_prize".equals(e.get("type").getAsString())
                && "promo-bakery".equals(e.get("promoId").getAsString())).count();
    }

    private ItemLoyaltyBinding item(int position) {
        // Looked up on every call, because a row held across taps may have been recycled for other
        // data.
        RecyclerView list = rows(shown("loyalty").getView(), R.id.rw_promo_page, 3);
        return DataBindingUtil.getBinding(row(list, position));
    }

    /** Opens the card of this row of the list with its Details button. */
    private FragmentLoyaltyBinding openCard(int position) {
        menuTile("Stamp cards");
        tap(item(position).btnDetailsLoyalty);
        FragmentLoyaltyBinding card = DataBindingUtil.getBinding(shown("loyalty_item").getView());
        // Called only to wait until the grid shows every chip with its binding in place.
        chipTypes();
        return card;
    }

    private GridView grid() {
        return shown("loyalty_item").getView().findViewById(R.id.chip_container);
    }

    /** The chip once the grid shows all, click listeners bound (next frame). */
    private View chip(int position) {
        // Waits until each adapter item has a child view, so any position asked for here exists.
        until(() -> grid().getChildCount() == grid().getAdapter().getCount());
        idle();
        return grid().getChildAt(position).findViewById(R.id.img_chip);
    }

    private List<Integer> chipTypes() {
        chip(0);
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < grid().getChildCount(); i++)
            types.add(((ItemChipBinding) DataBindingUtil.getBinding(grid().getChildAt(i))).getChip().getType());
        return types;
    }

    private View codeDialog() {
        // The first chip of type 1 opens the code dialog; on the coffee card's 0,0,1,… it sits at
        // position 2. A card without such a chip gives -1 here.
        tap(chip(chipTypes().indexOf(1)));
        return dialog();
    }

    private View dialog() {
        // Waits for both the fragment and its view, since the view is created after the fragment
        // is added.
        pump(() -> fm().findFragmentByTag("dialog") != null && fm().findFragmentByTag("dialog").getView() != null);
        return fm().findFragmentByTag("dialog").getView();
    }

    private static ArrayList<View> withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Collects every descendant view that shows the given text; callers take the first match
        // or check that there is none.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }
}
