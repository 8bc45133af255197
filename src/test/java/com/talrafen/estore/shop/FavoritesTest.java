/*
 * Checks favourites both through the UI and through FavoritesHandler, which reads the stored
 * favourites directly. Hearts are pressed on main page tiles, on the product card and on the
 * favourites list, then both the stored state and the drawable shown are compared. The heart
 * helper tells icons apart by the drawable resource each was created from.
 */
package com.talrafen.estore.shop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.talrafen.estore.R;
import com.talrafen.estore.favorites.database.FavoritesHandler;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;

/** The favourites screen; the heart on a tile and the card. */
public class FavoritesTest extends ShopTestBase {

    /** A tile's or card's heart keeps the product (filled); a second tap takes it out. */
    @Test
    public void theHeartTogglesAFavourite() {
        launch();
        // A separate handler reads storage, so the check does not depend on what the screen shows.
        FavoritesHandler favorites = new FavoritesHandler(main);
        row(mainList(), "Travel bag").findViewById(R.id.product_item_to_favorites_click_area).performClick();
        assertTrue(favorites.isProductExistsInFavorites("bag-1"));
        assertEquals(R.drawable.ic_favorite_fill, heart(row(mainList(), "Travel bag")));
        // Tapping the icon itself, not only its click area, also removes the product.
        row(mainList(), "Travel bag").findViewById(R.id.product_item_to_favorites).performClick();
        assertFalse(favorites.isProductExistsInFavorites("bag-1"));
        // The icon may change after the click returns, so the test waits for the outline heart
        // rather than checking at once.
        pump(() -> heart(row(mainList(), "Travel bag")) == R.drawable.ic_favorite);

        row(mainList(), "Smartphone X").findViewById(R.id.img_product_block_item).performClick();
        RecyclerView card = card();
        card.getChildAt(0).findViewById(R.id.product_card_to_favorites_click_area).performClick();
        assertTrue(favorites.isProductExistsInFavorites("phone-1"));
        assertEquals(R.drawable.ic_favorite_fill, heart(card.getChildAt(0)));
    }

    /** The kept products, each with a delete mark; the empty message; a delete is kept. */
    @Test
    public void theFavouritesListAndItsEmptyMessage() {
        launch();
        row(mainList(), "Travel bag").findViewById(R.id.product_item_to_favorites_click_area).performClick();
        row(mainList(), "Pocket radio").findViewById(R.id.product_item_to_favorites_click_area).performClick();
        RecyclerView list = list(openFavorites(), R.id.rw_favorites, 2);
        assertEquals(Arrays.asList("Travel bag", "Pocket radio"), Arrays.asList(texts(list.getChildAt(0)).get(0), texts(list.getChildAt(1)).get(0)));
        // On the favourites screen each row's icon is the delete mark instead of a heart.
        pump(() -> heart(list.getChildAt(0)) == R.drawable.ic_delete && heart(list.getChildAt(1)) == R.drawable.ic_delete);

        row(list, "Travel bag").findViewById(R.id.product_item_to_favorites).performClick();
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        // Deleting from the list also removes the product from storage.
        assertFalse(new FavoritesHandler(main).isProductExistsInFavorites("bag-1"));
        row(list, "Pocket radio").findViewById(R.id.product_item_to_favorites_click_area).performClick();
        settle();
        // Removing the last product shows the empty message on the same screen.
        assertTrue(list.getRootView().findViewById(R.id.favorites_empty_message).isShown());

        // Going back and reopening shows the empty state also holds for a freshly built screen.
        main.onBackPressed();
        View empty = openFavorites();
        assertTrue(empty.findViewById(R.id.favorites_empty_message).isShown());
        assertFalse(empty.findViewById(R.id.rw_favorites).isShown());
    }

    private View openFavorites() {
        shadowOf(main).clickMenuItem(R.id.action_favorites);
        View screen = shown("favorites", null).getView();
        settle();
        return screen;
    }

    /** The heart's drawable resource (0: none yet). */
    private static int heart(View tile) {
        // Anything other than a VectorDrawableCompat, null included, yields 0.
        Drawable icon = ((ImageView) tile.findViewById(R.id.product_item_to_favorites)).getDrawable();
        if (!(icon instanceof VectorDrawableCompat)) return 0;
        try {
            // The compat drawable wraps a platform drawable in a field of its superclass, and
            // Robolectric's shadow of that inner drawable records the resource id it came from. A
            // reflection failure becomes an AssertionError, so the test fails with the cause.
            Field delegate = VectorDrawableCompat.class.getSuperclass().getDeclaredField("mDelegateDrawable");
            delegate.setAccessible(true);
            return shadowOf((Drawable) delegate.get(icon)).getCreatedFromResId();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
