package com.talrafen.estore.loyalty;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.talrafen.estore.AppTestBase;
import com.talrafen.estore.R;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Ways in that a user takes, and what the screens show. */
abstract class LoyaltyScreens extends AppTestBase {
    /** The seeded account's key in store.users (the "auth" section of data.json). */
    static final String PHONE = "+380501234567";

    /** Loyalty state as seeded (AppTestBase starts a new app process). */
    @Before
    public void seededAccounts() {
        for (JsonObject user : backend.store.users.values())
            for (String key : new String[]{"loyaltyChips", "loyaltyChipCodes", "loyaltyLedger", "loyaltyCancelledGifts"})
                user.remove(key);
    }

    void menuTile(String title) {
        pump(() -> main.findViewById(R.id.rw_main_page) != null);
        tap(row(rows(main.findViewById(R.id.rw_main_page), R.id.rw_main_page, 1), R.id.title_main_menu_item, title));
    }

    View home() {
        signIn(PHONE);
        launch();
        menuTile("Bonus club");
        View home = shown("loyaltysystem").getView();
        pump(() -> text(home, R.id.bonus_count_value).equals("495"));
        return home;
    }

    RecyclerView catalogue() {
        tap(home().findViewById(R.id.loyalty_system_gifts_btn));
        View gifts = shown("loyaltySystemGiftsFragment").getView();
        pump(() -> text(gifts, R.id.bonus_count_value).equals("495"));
        return rows(gifts, R.id.loyalty_gifts_recycler_view, 30);
    }

    /** Laid out afresh: a row held across taps may have been recycled. */
    static View gift(RecyclerView list, String name) {
        return row(list, R.id.item_gift_title, name);
    }

    static boolean cardOpen(RecyclerView list, String name) {
        return visible(gift(list, name), R.id.gift_card_container);
    }

    /** Taps a button of the gift's card (opened first); the toast it brings. */
    static String onCard(RecyclerView list, String name, int button) {
        if (!cardOpen(list, name)) tap(gift(list, name));
        return toastAfter(gift(list, name).findViewById(button));
    }

    FragmentManager fm() {
        return main.getSupportFragmentManager();
    }

    /** The screen FragmentFactory shows under this type, once shown. */
    Fragment shown(String type) {
        pump(() -> {
            Fragment top = fm().findFragmentById(R.id.main_fragment_container);
            return top != null && type.equals(top.getTag()) && top.isResumed() && top.getView() != null;
        });
        return fm().findFragmentById(R.id.main_fragment_container);
    }

    String title() {
        return String.valueOf(main.getSupportActionBar().getTitle());
    }

    String s(int id) {
        return main.getString(id);
    }

    /** The row showing this text; looked for again while rows arrive. */
    static View row(RecyclerView list, int textId, String text) {
        View[] found = new View[1];
        pump(() -> (found[0] = find(list, textId, text)) != null);
        return found[0];
    }

    private static View find(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder shown = list.getChildViewHolder(list.getChildAt(i));
            if (text.equals(shows(shown.itemView, textId)) && shown.getAdapterPosition() >= 0)
                return checked(row(list, shown.getAdapterPosition()), textId, text);
        }
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = laidOut(list, i);
            if ("".equals(shows(row, textId))) row = row(list, i); // data-bound rows fill in a frame later
            if (text.equals(shows(row, textId))) return checked(row(list, i), textId, text);
        }
        return null;
    }

    /** Null if moved by rows arriving meanwhile. */
    private static View checked(View row, int textId, String text) {
        return text.equals(shows(row, textId)) ? row : null;
    }

    private static String shows(View row, int textId) {
        TextView view = row.findViewById(textId);
        return view == null ? null : view.getText().toString();
    }

    /** The row once it shows its data (bindings run on the next frame). */
    static View row(RecyclerView list, int position) {
        laidOut(list, position);
        idle();
        return laidOut(list, position);
    }

    private static View laidOut(RecyclerView list, int position) {
        list.scrollToPosition(position);
        pump(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static boolean visible(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** A tap, then time: ButterKnife drops a second tap in one frame. */
    static void tap(View view) {
        view.performClick();
        idle();
    }

    /** Taps the view and returns the toast the app shows for it. */
    static String toastAfter(View tapped) {
        int before = ShadowToast.shownToastCount();
        tap(tapped);
        pump(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    /** What the QR code on screen encodes. */
    static String qr(View qrScreen) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qrScreen.findViewById(R.id.qr_code_imv_id)).getDrawable()).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }
}
