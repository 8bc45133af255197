/*
 * Walks the bonus club of a user whose balance starts at 495: the home screen, the client card and
 * its QR codes, the gift catalogue, bonus history, promo codes, and gift orders paid through the
 * cart. Screens are reached by taps from the home screen and found by fragment tag through
 * shown(). Assertions read texts from rows and headers and, for the ledger and cancelled gifts,
 * the user record stored by the backend under PHONE. Expected balances follow from the gift prices
 * shown in the tests, so a change to the test data moves several expected numbers at once.
 */
package com.talrafen.estore.loyalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talrafen.estore.R;
import com.talrafen.estore.loyalty_system.repository.LoyaltySystemRepository;
import com.talrafen.estore.loyalty_system.repository.datasources.listeners.ClientCardDataSourceListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The bonus club. */
public class BonusClubTest extends LoyaltyScreens {

    /** The balance, and gifts (name before price, no arrow) that open the catalogue at the gift tapped. */
    @Test
    public void homeShowsTheBalanceAndOpensTheCatalogueAtAGift() {
        View home = home();
        assertEquals("Bonus club", title());
        RecyclerView preview = rows(home, R.id.loyalty_system_gifts_preview, 30);
        // Finds the preview row by its title text instead of by position.
        View mug = row(preview, R.id.item_gift_title, "Coffee mug");
        assertEquals("80", text(mug, R.id.coins_amount));
        View name = mug.findViewById(R.id.item_gift_title), price = mug.findViewById(R.id.coins_amount);
        // Requires a laid-out row, not just a bound one, because widths and positions are
        // compared.
        assertTrue(name.getWidth() > 0 && price.getLeft() > name.getRight());

        tap(mug);
        RecyclerView list = rows(shown("loyaltySystemGiftsFragment").getView(), R.id.loyalty_gifts_recycler_view, 30);
        assertEquals(s(R.string.gifts), title());
        // The catalogue is expected to open with the tapped gift's card already expanded.
        assertTrue(cardOpen(list, "Coffee mug"));
    }

    /** An order sum becomes a QR code; an empty one is refused. */
    @Test
    public void clientCardTurnsTheOrderSumIntoAQrCode() throws Exception {
        View card = clientCard();
        assertEquals(s(R.string.permanent_client_cart), title());
        // Confirming with no sum is refused with a toast, and the order screen stays shown.
        assertEquals(s(R.string.bonus_empty_order), toastAfter(card.findViewById(R.id.order_fragment_confirm_btn_id)));
        shown("OrderEnterFragment");

        View qr = qrFor(card, "150");
        // The code ends with the sum exactly as it was typed.
        assertEquals("user-1#0#150", qr(qr));
        assertEquals("Order sum: 150", text(qr, R.id.qr_code_order_sum_tv_id));
        // A code for a sum hides the gift part of the QR screen.
        assertFalse(visible(qr, R.id.qr_code_gift_layout));
    }

    /** Unreadable data is refused; "Ready" leads home, the only screen kept. */
    @Test
    public void qrCodeScreenShowsTheCodeThenLeadsHome() throws Exception {
        View card = clientCard();
        type(card, R.id.order_fragment_edtv_id, ".");
        assertEquals(s(R.string.invalid_qr_params), toastAfter(card.findViewById(R.id.order_fragment_confirm_btn_id)));
        // Goes back to the order screen after the refusal, so the valid sum is typed on that same
        // screen.
        fm().popBackStack();

        View qr = qrFor(shown("OrderEnterFragment").getView(), "99.5");
        // A decimal sum is kept as typed, 99.5, in the code.
        assertEquals("user-1#0#99.5", qr(qr));
        tap(qr.findViewById(R.id.qr_code_confirm_btn_id));
        View home = shown("loyaltysystem").getView();
        assertEquals(s(R.string.client_cart), title());
        // After Ready, a single back stack entry is left, the home screen.
        assertEquals(1, fm().getBackStackEntryCount());
        // Showing a QR code for a sum spends nothing, so the balance is still 495.
        pump(() -> text(home, R.id.bonus_count_value).equals("495"));
    }

    /** 30 gifts, the rest once the last row shows; a tap opens or closes a card. */
    @Test
    public void giftCataloguePagesAndOpensCards() {
        RecyclerView list = catalogue();
        assertEquals(30, list.getAdapter().getItemCount());
        assertEquals("Cutting board", text(row(list, 29), R.id.item_gift_title));
        // The four extra gifts take the count from 30 to 34.
        pump(() -> list.getAdapter().getItemCount() == 34);
        assertEquals("Free haircut", text(row(list, 30), R.id.item_gift_title));
        assertEquals("Mystery box", text(row(list, 33), R.id.item_gift_title)); // asks for the empty page after
        // Waits half a second of wall-clock time so that an answer for an empty further page could
        // arrive before the count is checked again.
        long answered = System.currentTimeMillis() + 500;
        pump(() -> System.currentTimeMillis() > answered);
        assertEquals(34, list.getAdapter().getItemCount());
        // The first tap on a card opens it and the second closes it.
        tap(gift(list, "Umbrella"));
        assertTrue(cardOpen(list, "Umbrella"));
        tap(gift(list, "Umbrella"));
        assertFalse(cardOpen(list, "Umbrella"));
    }

    /** "Get now" shows a QR code if the balance covers the price. */
    @Test
    public void getGiftNowShowsItsQrCodeWhenAffordable() throws Exception {
        RecyclerView list = catalogue();
        tap(gift(list, "Tote bag"));
        tap(gift(list, "Tote bag").findViewById(R.id.btn_acquire_gift));
        View qr = shown("QrCodeFragment").getView();
        // Tote bag costs 120, which the balance of 495 covers.
        assertEquals("user-1#1#120#gift-3", qr(qr));
        assertEquals("Tote bag " + s(R.string.in_present), text(qr, R.id.qr_code_gift_tv));
        assertEquals("120", text(qr, R.id.qr_code_gift_bonus_count));
        // A gift code hides the order-sum part of the screen.
        assertFalse(visible(qr, R.id.qr_code_sum_layout));
        fm().popBackStack();

        RecyclerView all = rows(shown("loyaltySystemGiftsFragment").getView(), R.id.loyalty_gifts_recycler_view, 30);
        // Row 29 is the last of the first 30, after which the list is expected to reach 34.
        row(all, 29);
        pump(() -> all.getAdapter().getItemCount() == 34);
        assertEquals(s(R.string.not_enough_bonuses), onCard(all, "Mystery box", R.id.btn_acquire_gift)); // 500
        // The refusal leaves the catalogue shown.
        shown("loyaltySystemGiftsFragment");
    }

    /** Deliverable, affordable gifts go to the cart, at most 10, reserving their price. */
    @Test
    public void receiveLaterReservesBonusesWithinTheLimits() {
        RecyclerView list = catalogue();
        View header = shown("loyaltySystemGiftsFragment").getView();
        // Gift wrapping cannot be delivered, so it is refused for the cart and nothing is
        // reserved.
        assertEquals(s(R.string.gift_can_get_only_here), onCard(list, "Gift wrapping", R.id.btn_add_gift_to_cart));
        assertFalse(visible(header, R.id.reserved_bonus_id));

        assertEquals(s(R.string.gift_added_to_card), onCard(list, "Tote bag", R.id.btn_add_gift_to_cart));
        // Reserving the 120 tote bag takes the shown balance from 495 to 375.
        pump(() -> text(header, R.id.bonus_count_value).equals("375"));
        assertEquals("120", text(header, R.id.reserved_bonus_count_value));
        assertTrue(visible(header, R.id.reserved_bonus_id));
        assertEquals("1", text(main.getWindow().getDecorView(), R.id.cart_badge));

        // 400 is less than the balance but more than is left once the tote bag is reserved
        assertEquals(s(R.string.not_enough_bonuses), onCard(list, "Power bank", R.id.btn_add_gift_to_cart));
        // Nine sticker packs, added after the tote bag, make 10 cart items. The reserve goes from
        // 120 to 255, so each pack costs 135 / 9 = 15.
        for (int i = 0; i < 9; i++)
            assertEquals(s(R.string.gift_added_to_card), onCard(list, "Sticker pack", R.id.btn_add_gift_to_cart));
        // The eleventh item is refused with the limit of 10 appended to the message.
        assertEquals(s(R.string.error_max_gift_order_count) + " 10", onCard(list, "Sticker pack", R.id.btn_add_gift_to_cart));
        // 495 - 255 reserved = 240.
        assertEquals("240", text(header, R.id.bonus_count_value));
        assertEquals("255", text(header, R.id.reserved_bonus_count_value));
        assertEquals("10", text(main.getWindow().getDecorView(), R.id.cart_badge));
    }

    private View clientCard() {
        // Opens the client card from the home screen and returns the order entry view.
        tap(home().findViewById(R.id.loyalty_system_client_card_btn));
        return shown("OrderEnterFragment").getView();
    }

    /**
     * Types the sum on the order screen, confirms it, and returns the QR screen that opens.
     */
    private View qrFor(View card, String sum) {
        type(card, R.id.order_fragment_edtv_id, sum);
        tap(card.findViewById(R.id.order_fragment_confirm_btn_id));
        return shown("QrCodeFragment").getView();
    }

    /** The balance, earned entries page by page (oldest first), spent ones. */
    @Test
    public void bonusHistoryListsEarnedAndSpentBonuses() {
        View history = history(home(), "495");
        assertEquals(s(R.string.bonus_history), title());
        ViewPager pager = history.findViewById(R.id.viewpager);
        RecyclerView earned = page(pager, 0, 10);
        assertEquals(10, earned.getAdapter().getItemCount());
        // Each entry reads name, amount, then the running balance after it, so the first entry's
        // 100 is also its balance.
        assertEntry(row(earned, 0), "2024-03-01T09:00:00Z", "For signing up 100 100");
        assertEntry(row(earned, 4), null, "For a promo code 20 235");
        assertEntry(row(earned, 6), null, "For an invited friend 50 250");
        // Reaching row 9 ends the first page of 10; three more earned entries follow.
        row(earned, 9);
        pump(() -> earned.getAdapter().getItemCount() == 13);
        // The last earned entry ends at 495, the balance shown in the header.
        assertEntry(row(earned, 12), "2024-09-21T14:35:00Z", "For an order 65 495");

        tap(history.findViewById(R.id.btn_spent_bonuses));
        // The tap moves the pager to the spent page, which is checked only after the switch.
        until(() -> pager.getCurrentItem() == 1);
        RecyclerView spent = page(pager, 1, 2);
        // Spent rows show the balance after spending: 235 - 80 = 155.
        assertEntry(row(spent, 0), "2024-04-20T11:20:00Z", "Coffee mug 80 155");
        assertEntry(row(spent, 1), "2024-07-08T12:00:00Z", "Coffee to go 40 315");
    }

    /** Each code entered with the bonus it gave. */
    @Test
    public void promoCodesListTheCodesEntered() {
        RecyclerView codes = rows(promoCodes(), R.id.promocodes_recycler_view, 1);
        assertEquals(s(R.string.promocodes), title());
        assertEquals(1, codes.getAdapter().getItemCount());
        // The expected string joins the code's name and its bonus.
        assertEquals("SUMMER20 20", code(codes, 0));
    }

    /** A code adds its bonus once; an unknown or used one says why not. */
    @Test
    public void addedPromoCodeGivesItsBonusOnce() {
        View screen = promoCodes();
        RecyclerView codes = rows(screen, R.id.promocodes_recycler_view, 1);
        // The error text comes from the backend answer, which is why it is a literal and not a
        // string resource.
        assertEquals("Promo code not found", addCode(screen, "NOSUCH"));
        // A lowercase code is accepted and adds 50: 495 + 50 = 545.
        assertEquals(s(R.string.account_balance) + " =545", addCode(screen, "welcome50"));
        pump(() -> codes.getAdapter().getItemCount() == 2);
        // The new row shows the code in upper case.
        assertEquals("WELCOME50 50", code(codes, 1));
        // The same code in upper case counts as already used, so codes are matched regardless of
        // case.
        assertEquals("This promo code was already used", addCode(screen, "WELCOME50"));
        assertEquals(2, codes.getAdapter().getItemCount());
        // Only the accepted code adds an entry to the ledger; the refused attempts add none.
        assertEquals(16, ledger().size());
    }

    /** Gifts ordered through the cart wait, paid for, under one QR code. */
    @Test
    public void giftOrdersAwaitPickUpUnderOneQrCode() throws Exception {
        String number = orderGifts();
        RecyclerView orders = giftOrders();
        assertEquals(s(R.string.confirm_gift_order), title());
        List<String> rows = new ArrayList<>();
        // Rows are read and then sorted because the test does not rely on the order of the list.
        for (int i = 0; i < 3; i++) rows.add(text(row(orders, i), R.id.item_gift_title) + " " + text(row(orders, i), R.id.coins_amount));
        rows.sort(null);
        assertEquals(Arrays.asList("Coffee to go 40", "Coffee to go 40", "Notebook 60"), rows);

        tap(shown("ConfirmGiftOrderFragment").getView().findViewById(R.id.confirm_gift_order_button));
        View qr = shown("QrCodeFragment").getView();
        assertEquals("3 ordered gifts " + s(R.string.in_present), text(qr, R.id.qr_code_gift_tv));
        // 40 + 40 + 60 = 140 for the three units.
        assertEquals("140", text(qr, R.id.qr_code_gift_bonus_count));
        assertTrue(qr(qr), qr(qr).matches("user-1#7#140#3(#" + number + "-\\d-\\d){3}")); // 3 units' transactions
    }

    /** A cancelled gift order leaves list and QR code; its bonuses come back. */
    @Test
    public void cancelledGiftOrderGivesItsBonusesBack() throws Exception {
        String number = orderGifts();
        RecyclerView orders = giftOrders();
        // The two coffee rows are expected next to each other, so the notebook row is either the
        // first or the last.
        int notebook = text(row(orders, 0), R.id.item_gift_title).equals("Notebook") ? 0 : 2;
        tap(row(orders, notebook).findViewById(R.id.item_gift_icon_delete));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(s(R.string.gift_cancell_dialog), text(ask.getWindow().getDecorView(), android.R.id.message));
        // The negative button keeps the order, so there are still three rows and no cancellations
        // are stored.
        tap(ask.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals(3, orders.getAdapter().getItemCount());
        JsonArray cancelled = backend.store.users.get(PHONE).getAsJsonArray("loyaltyCancelledGifts");
        assertEquals(0, cancelled.size());

        tap(row(orders, notebook).findViewById(R.id.item_gift_icon_delete));
        // The positive button cancels, which removes the notebook row and stores one cancelled
        // transaction id.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        pump(() -> orders.getAdapter().getItemCount() == 2);
        assertEquals("Coffee to go", text(row(orders, 0), R.id.item_gift_title));
        assertEquals("Coffee to go", text(row(orders, 1), R.id.item_gift_title));
        assertEquals(1, cancelled.size());
        // The cancelled id is prefixed by the order number.
        assertTrue(cancelled.get(0).getAsString().startsWith(number + "-"));

        tap(shown("ConfirmGiftOrderFragment").getView().findViewById(R.id.confirm_gift_order_button));
        // The two coffees left cost 40 + 40 = 80, for 2 units.
        assertTrue(qr(shown("QrCodeFragment").getView()).startsWith("user-1#7#80#2#"));
        fm().popBackStack("loyaltysystem", 0);
        View home = shown("loyaltysystem").getView();
        // The notebook's 60 comes back: 355 + 60 = 415.
        pump(() -> text(home, R.id.bonus_count_value).equals("415"));
    }

    /** "user got a gift" spends the price if the balance covers it. */
    @Test
    public void userGotGiftEventIsConfirmedOnlyWhenAffordable() {
        home();
        List<String> heard = new ArrayList<>();
        ClientCardDataSourceListener listener = new ClientCardDataSourceListener() {
            @Override public void confirmed() { heard.add("confirmed"); }
            @Override public void onErrorOccurred(String error) { heard.add(error); }
        };
        // Asks to confirm the 120 gift, which a balance of 495 covers.
        LoyaltySystemRepository.getInstance().confirmUserGetGiftEvent(listener, "user-1", "120", "gift-3");
        pump(() -> heard.size() == 1);
        assertEquals("confirmed", heard.get(0));
        // Index 15 is the sixteenth and last entry; it carries the gift id and the price as a
        // negative amount.
        JsonObject last = ledger().get(15).getAsJsonObject();
        assertEquals("gift-3 -120", last.get("presentId").getAsString() + " " + last.get("amount"));

        // 400 is more than the 375 left after the previous gift, so this request is refused.
        LoyaltySystemRepository.getInstance().confirmUserGetGiftEvent(listener, "user-1", "400", "gift-22");
        pump(() -> heard.size() == 2);
        assertEquals(s(R.string.not_enough_money), heard.get(1));
        // The refusal adds no ledger entry, so the size stays at 16.
        assertEquals(16, ledger().size());
    }

    /** After a logout and another sign-in, the bonus club shows the new user's balance from the first frame on. */
    @Test
    public void nextUserSeesOnlyTheirOwnBonuses() {
        // Loads the first user's 495 into the screens so that it could linger after the logout.
        history(home(), "495");
        main.logout(); // as the profile's "Log out" does
        JsonObject next = new JsonObject(); // sign-up bonus only
        next.addProperty("userId", "user-2");
        backend.store.users.put("+380671112233", next);
        signIn("+380671112233");
        List<String> started = new ArrayList<>(); // the balance each screen shows as it starts
        fm().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentStarted(FragmentManager fm, Fragment f) {
                // Records the balance text of each fragment that has a balance view at the moment
                // it starts.
                if (f.getView() != null && f.getView().findViewById(R.id.bonus_count_value) != null)
                    started.add(text(f.getView(), R.id.bonus_count_value));
            }
        }, false);
        // The callbacks are registered before the bonus club is opened so that every one of its
        // starts is seen.
        menuTile("Bonus club");
        View history = history(shown("loyaltysystem").getView(), "100");
        // No screen started with the previous user's 495, not even for one frame.
        assertFalse(started.toString(), started.contains("495"));
        ViewPager pager = history.findViewById(R.id.viewpager);
        tap(history.findViewById(R.id.btn_spent_bonuses));
        Fragment spent = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        // The new user has no spent entries, so the spent page shows its empty-data text.
        until(() -> spent.getView() != null && visible(spent.getView(), R.id.empty_data_tv_id));
    }

    /**
     * Opens the history from the balance header and waits until it shows the given balance, which
     * proves its data has loaded.
     */
    private View history(View home, String balance) {
        tap(home.findViewById(R.id.loyalty_system_bonus_header));
        View history = shown("BonusHistoryMainFragment").getView();
        pump(() -> text(history, R.id.bonus_count_value).equals(balance));
        return history;
    }

    private RecyclerView page(ViewPager pager, int position, int rows) {
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
        // Waits until the page fragment has created its view before looking for its list.
        until(() -> page.getView() != null);
        return rows(page.getView(), R.id.bonuses_history_recycler_view, rows);
    }

    private static void assertEntry(View row, String utc, String shows) {
        // A null date skips the date check. Otherwise the UTC instant is formatted with two spaces
        // before the time, in the system zone, so the expected text holds wherever the test runs.
        if (utc != null)
            assertEquals(DateTimeFormatter.ofPattern("dd.MM.yy  HH:mm").withZone(ZoneId.systemDefault()).format(Instant.parse(utc)),
                    text(row, R.id.date_text_view));
        assertEquals(shows, text(row, R.id.bonus_name_text_view) + " " + text(row, R.id.bonus_amount) + " " + text(row, R.id.bonus_balance));
    }

    private View promoCodes() {
        tap(home().findViewById(R.id.loyalty_system_promocodes_btn));
        return shown("PromoCodesFragment").getView();
    }

    private static String code(RecyclerView codes, int position) {
        return text(row(codes, position), R.id.promocode_name) + " " + text(row(codes, position), R.id.bonus_amount);
    }

    /**
     * Types the code into the dialog, presses OK, checks that the dialog closed, and returns the
     * toast raised by the press.
     */
    private String addCode(View screen, String code) {
        tap(screen.findViewById(R.id.button_add_promo_code));
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog.getWindow().getDecorView(), R.id.promo_code_edit_text, code);
        String toast = toastAfter(dialog.findViewById(R.id.btn_ok));
        assertFalse(dialog.isShowing());
        return toast;
    }

    private static JsonArray ledger() {
        // The backend's stored bonus entries for the user under PHONE.
        return backend.store.users.get(PHONE).getAsJsonArray("loyaltyLedger");
    }

    /** Orders a coffee to go twice and a notebook through the cart; the order's number. */
    private String orderGifts() {
        RecyclerView list = catalogue();
        for (String name : new String[]{"Coffee to go", "Coffee to go", "Notebook"})
            assertEquals(s(R.string.gift_added_to_card), onCard(list, name, R.id.btn_add_gift_to_cart));
        shadowOf(main).clickMenuItem(R.id.action_cart);
        Fragment cart = screen("cart");
        pump(() -> cart.getView() != null && cart.getView().findViewById(R.id.cart_btn_order) != null);
        tap(cart.getView().findViewById(R.id.cart_btn_order));
        View form = screen("checkout").getView();
        type(form, R.id.checkout_name_field, "Olena");
        type(form, R.id.checkout_phone_field, PHONE);
        type(form, R.id.checkout_county_field, "Ukraine");
        type(form, R.id.checkout_street_field, "Main St");
        type(form, R.id.checkout_home_field, "5");
        type(form, R.id.checkout_delivery_date_field, "01.06.2030");
        until(() -> true);
        tap(form.findViewById(R.id.checkout_btn_confirm));
        // Waits for both the stored order and the closed checkout; the number is read from index
        // 0, so this order must be the first one of the test.
        pump(() -> backend.store.orders.size() == 1 && fm().findFragmentByTag("checkout") == null);
        return backend.store.orders.get(0).get("Number").getAsString();
    }

    /** The gift orders from the home (the balance less the 140 the order spent). */
    private RecyclerView giftOrders() {
        menuTile("Bonus club");
        View home = shown("loyaltysystem").getView();
        // 495 - 140 = 355 once the gift order has been paid.
        pump(() -> text(home, R.id.bonus_count_value).equals("355"));
        tap(home.findViewById(R.id.loyalty_system_gift_orders_btn));
        // Expects three rows, one per unit ordered, including both coffees.
        return rows(shown("ConfirmGiftOrderFragment").getView(), R.id.confirm_gift_order_list, 3);
    }
}
