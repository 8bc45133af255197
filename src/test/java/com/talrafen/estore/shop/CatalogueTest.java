/*
 * Walks through the catalogue: category levels and product lists that load 50 rows a page, the
 * toolbar spinner that mirrors the current level, the product card with its cached blocks, priced
 * options and the image slider. A short screen replaces ShellTestBase's tall one, so lists must
 * scroll to reach their ends. browse, shown, list and card come from the base classes and open a
 * path or wait for a screen. scrollPast, pick and touch drive the paging, the option dialogs and
 * the slider gestures.
 */
package com.talrafen.estore.shop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talrafen.estore.R;
import com.talrafen.estore.catalogue.image_zoom.AdaptedFullImageActivity;
import com.talrafen.estore.catalogue.model.RwItem;
import com.talrafen.estore.catalogue.model.SelectedOption;
import com.talrafen.estore.caustom_views.CustomViewFlipper;
import com.talrafen.estore.main.RwMainAdapter;
import com.talrafen.estore.utils.FragmentFactory;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Catalogue levels, products, spinner, product card, options, images. */
public class CatalogueTest extends ShopTestBase {
    /** 50 rows need a scroll. */
    @Before
    public void usualScreen() {
        // JUnit runs the superclass's @Before first, so these qualifiers replace the tall screen.
        // With only part of a page on screen, reaching the end takes real scrolling.
        RuntimeEnvironment.setQualifiers("w320dp-h470dp");
    }
    /**
     * The top level's categories in the server's order. The spinner lists these whenever a
     * top-level category is chosen.
     */
    private static final List<String> TOP = Arrays.asList("Clothes", "Electronics", "Accessories", "Brands");

    /** 50 categories a page; scrolling to the end loads the rest once, and nothing more after. */
    @Test
    public void aLevelLoadsItsCategoriesPageByPage() {
        launch();
        RecyclerView top = list(browse().getView(), R.id.rw_category_page, 4);
        assertEquals(TOP, texts(top));
        row(top, "Brands").performClick();
        // The first page stops at 50 brands. scrollPast expects 55 after the second page and no
        // more after that.
        RecyclerView brands = list(shown("catalogue", "Brands").getView(), R.id.rw_category_page, 50);
        assertEquals(50, brands.getAdapter().getItemCount());
        scrollPast(brands, 55);
        assertTrue(texts(brands).contains("Brand 55"));
        // The extra scrolls at the end must not produce the nothing_to_show toast.
        assertFalse(ShadowToast.showedToast(main.getString(R.string.nothing_to_show)));
    }

    /** A category opens its level, or its products: 50 a page, the next at the end; or says it is empty. */
    @Test
    public void aCategoryOpensItsLevelOrItsProductsPageByPage() {
        launch();
        RecyclerView level = list(browse("Accessories").getView(), R.id.rw_category_page, 2);
        // A category with subcategories opens another catalogue screen rather than a products
        // screen.
        assertEquals("catalogue", current().getTag());
        assertEquals(Arrays.asList("Socks", "Bags"), texts(level));
        row(level, "Socks").performClick();
        // The products screen is tagged with the category path joined by a bar. The first 50 of
        // the 60 socks load first.
        RecyclerView socks = list(shown("products", "Accessories|Socks").getView(), R.id.rw_product_card, 50);
        assertEquals(50, socks.getAdapter().getItemCount());
        scrollPast(socks, 60);
        assertTrue(texts(socks).contains("Sock pair 60"));
        assertFalse(ShadowToast.showedToast(main.getString(R.string.category_is_empty)));

        // showRoot returns to the main page, so the next path starts from the top.
        FragmentFactory.showRoot(main);
        browse("Brands", "Brand 01");
        // A category with no products shows the category_is_empty toast instead of a list.
        pump(() -> ShadowToast.showedToast(main.getString(R.string.category_is_empty)));
    }

    /** The spinner lists the level, the chosen one selected; a pick opens it; Back restores each. */
    @Test
    public void theSpinnerFollowsTheLevels() {
        launch();
        Spinner spinner = main.findViewById(R.id.toolbar_spinner);
        browse("Clothes", "Shirts");
        // The spinner lists the current level's categories, with the current one selected.
        assertEquals(Arrays.asList("Shirts", "Shoes"), chosen(spinner, "Shirts"));
        // Selecting the second entry opens that sibling's products as a new screen, so Back
        // returns to Shirts.
        spinner.setSelection(1);
        assertTrue(texts(list(shown("products", "Clothes|Shoes").getView(), R.id.rw_product_card, 2)).contains("Leather boots"));
        main.onBackPressed();
        shown("products", "Clothes|Shirts");
        assertEquals(Arrays.asList("Shirts", "Shoes"), chosen(spinner, "Shirts"));
        main.onBackPressed();
        shown("catalogue", "Clothes");
        assertEquals(TOP, chosen(spinner, "Clothes"));
        main.onBackPressed();
        shown("catalogue", "");
        // At the catalogue root the spinner hides.
        pump(() -> spinner.getVisibility() == View.GONE);
    }

    /** A card shown before an order took the app to the main page leaves the levels right. */
    @Test
    public void theSpinnerFollowsTheLevelsAfterACardAndTheMainPage() {
        launch();
        openCard("Cotton shirt", "Clothes", "Shirts");
        // Going back to the main page after a card must not leave stale levels. After browsing
        // again, two Backs from Shoes must reach Clothes with the top level in the spinner.
        FragmentFactory.showRoot(main); // as a placed order does
        Spinner spinner = main.findViewById(R.id.toolbar_spinner);
        browse("Clothes", "Shirts");
        spinner.setSelection(1);
        shown("products", "Clothes|Shoes");
        main.onBackPressed();
        main.onBackPressed();
        shown("catalogue", "Clothes");
        assertEquals(TOP, chosen(spinner, "Clothes"));
    }

    /** A tile opens the card, followed by the blocks the main page cached. */
    @Test
    public void aProductCardShowsTheProductAndTheCachedBlocks() {
        launch();
        RecyclerView card = openCard("Smartphone X", "Electronics");
        // The card holds 9 rows: the product, then the We recommend title with 2 products and the
        // Best sellers title with 4, in the order the adapter holds them.
        pump(() -> card.getAdapter().getItemCount() == 9);
        assertEquals(Arrays.asList("Smartphone X", "In stock", "299", "USD"), texts(card.getChildAt(0)).subList(0, 4));
        assertTrue(texts(card.getChildAt(0)).contains("A 6-inch smartphone with two cameras."));
        List<String> rows = new ArrayList<>();
        // Each row's title is read from the adapter's items, not from views, so rows that are not
        // laid out count too.
        for (RwItem item : ((RwMainAdapter) card.getAdapter()).getItems()) rows.add(item.getTitle());
        assertEquals(Arrays.asList("Smartphone X", "We recommend", "Running shoes", "Pocket radio",
                "Best sellers", "Cotton shirt", "Smartphone X", "Travel bag", "Flannel shirt"), rows);
    }

    /** A required option must be picked to buy; each picked value adds its price; clearing one takes it off. */
    @Test
    public void pickedOptionsChangeTheCardPrice() {
        launch();
        RecyclerView card = openCard("Cotton shirt", "Clothes", "Shirts");
        assertEquals("25", price(card));
        // While the required Size is unpicked, Add to cart is refused with a toast.
        card.getChildAt(0).findViewById(R.id.product_card_add_to_cart).performClick();
        assertEquals(main.getString(R.string.required_options_not_selected), ShadowToast.getTextOfLatestToast());

        // Index 2 is XL, whose 2.0 is added to the base 25, giving 27.
        assertEquals(Arrays.asList("S", "M", "XL (+2.0 USD)"), pick(card, "Size", 2));
        assertEquals("27", price(card));
        // Index 2 of Print is Stripes, giving 27 + 4 = 31. The option row then shows the picked
        // value.
        assertEquals(Arrays.asList("Logo (+3.0 USD)", "Stripes (+4.0 USD)"), pick(card, "Print", 2).subList(1, 3));
        assertEquals("31", price(card));
        assertEquals(Arrays.asList("Print", "Stripes"), texts(option(card, "Print")));
        // Index 0 clears Print: the price drops back to 27 and the row shows only the option's
        // name.
        pick(card, "Print", 0);
        assertEquals("27", price(card));
        assertEquals(Arrays.asList("Print"), texts(option(card, "Print")));

        card.getChildAt(0).findViewById(R.id.product_card_add_to_cart).performClick();
        pump(() -> ShadowToast.showedToast(main.getString(R.string.product_successfully_added)));
        // The cart line keeps only the options still picked, which here is one: Size's xl value.
        List<SelectedOption> chosen = cartLines().get(0).getSelectedOptions();
        assertEquals(1, chosen.size());
        assertEquals("xl", chosen.get(0).getOptionValue().getId());
    }

    /** A swipe shows the next image; a tap opens them full screen; Back returns the page shown. */
    @Test
    public void cardImagesSwipeAndOpenFullScreen() {
        launch();
        RecyclerView card = openCard("Smartphone X", "Electronics");
        CustomViewFlipper slider = card.getChildAt(0).findViewById(R.id.product_card_img_slider);
        // Waits until the slider's second child carries its tag before swiping to it.
        pump(() -> Boolean.TRUE.equals(slider.getChildAt(1).getTag()));
        // A drag from x 600 to x 100 swipes to the next image. A touch with no movement at 300 is
        // a tap, which opens the full-screen viewer.
        touch(slider, 600, 100);
        assertEquals(1, slider.getDisplayedChild());
        touch(slider, 300, 300);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AdaptedFullImageActivity.class.getName(), intent.getComponent().getClassName());

        AdaptedFullImageActivity full = Robolectric.buildActivity(AdaptedFullImageActivity.class, intent).setup().get();
        ViewPager pager = full.findViewById(R.id.image_view_id);
        assertEquals(3, pager.getAdapter().getCount());
        // The viewer holds the product's 3 images and opens on the one the slider was showing.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Smartphone X", full.getSupportActionBar().getTitle());
        pager.setCurrentItem(2);
        // Back hands back the page that was shown, so the slider moves to image 2.
        full.onBackPressed();
        assertEquals(2, slider.getDisplayedChild());
    }

    /**
     * Waits until the spinner's selected item is the named one, then returns all of its items.
     */
    private static List<String> chosen(Spinner spinner, String name) {
        pump(() -> name.equals(spinner.getSelectedItem()));
        return items(spinner);
    }

    private static View option(RecyclerView card, String name) {
        return row(card.getChildAt(0).findViewById(R.id.options_list), name);
    }

    private static String price(RecyclerView card) {
        return text(card.getChildAt(0), R.id.product_card_price);
    }

    /**
     * Scrolls to the end to load the next page, then waits until the adapter holds all rows. It
     * scrolls again and waits for the toolbar progress to hide, then scrolls once more. The count
     * must still equal all, so no page past the last one is added.
     */
    private void scrollPast(RecyclerView list, int all) {
        scrollToEnd(list);
        pump(() -> list.getAdapter().getItemCount() == all);
        scrollToEnd(list);
        pump(() -> main.findViewById(R.id.toolbar_progress).getVisibility() == View.GONE);
        scrollToEnd(list);
        assertEquals(all, list.getAdapter().getItemCount());
    }

    /**
     * Browses to the path's product list, taps the product's image, and returns the card's list.
     */
    private RecyclerView openCard(String product, String... path) {
        row(list(browse(path).getView(), R.id.rw_product_card, 1), product).findViewById(R.id.img_product_block_item).performClick();
        return card();
    }

    /**
     * Opens the option's number-picker dialog, records its displayed labels, sets the value by
     * index and confirms. It settles before returning the labels, so the price and the option row
     * already reflect the pick.
     */
    private static List<String> pick(RecyclerView card, String option, int value) {
        option(card, option).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker picker = dialog.findViewById(R.id.dialog_number_picker);
        List<String> labels = Arrays.asList(picker.getDisplayedValues());
        picker.setValue(value);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        rows(card, card.getId(), 1);
        return labels;
    }

    /**
     * Sends a down event at x1, a move at the midpoint only when x1 and x2 differ, and an up event
     * at x2, all at y 50 across 20 ms. It then settles so that the slider's response is laid out.
     */
    private static void touch(View view, float x1, float x2) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, 50, 0));
        if (x1 != x2) view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x2, 50, 0));
        settle();
    }
}
