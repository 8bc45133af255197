/*
 * Checks the gallery: the folder list opened from the drawer, a folder card showing its image grid
 * or a no-photo label, the full-screen pager started by a grid tap, and a folder card rebuilt
 * after the activity is recreated. openGallery expects three folders, and openFolder taps a folder
 * by name and returns the card found by FragmentGalleryFolderCard.TAG, which is how every test
 * reaches a card.
 */
package com.talrafen.estore.booking;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talrafen.estore.R;
import com.talrafen.estore.gallery.photo_view.PhotoView;
import com.talrafen.estore.gallery.ui.activities.FullImageActivity;
import com.talrafen.estore.gallery.ui.fragments.FragmentGalleryFolderCard;
import com.talrafen.estore.gallery.utils.ExpandableHeightGridView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Gallery folders, a folder's images, the full-screen pager. */
public class GalleryTest extends BookingScreens {

    @Test
    public void folders() {
        launch();
        RecyclerView folders = openGallery();
        assertEquals(3, folders.getAdapter().getItemCount());
        // Name and description of the first folder, joined by a space.
        assertEquals("Haircuts Work of our hair masters.", texts(row(folders, 0), R.id.gallery_folder_name, R.id.gallery_folder_description));
        assertEquals("Photos are coming soon.", text(row(folders, 2), R.id.gallery_folder_description));
    }

    @Test
    public void folderImagesAndAnEmptyFolder() {
        launch();
        Fragment card = openFolder(openGallery(), "Nails");
        assertEquals("Manicure and nail design.", text(card.getView(), R.id.folder_card_description));
        ExpandableHeightGridView grid = card.getView().findViewById(R.id.folder_card_grid);
        // The Nails folder holds two images, and its no-photo label stays hidden.
        pump(() -> grid.getAdapter().getCount() == 2);
        assertEquals(View.GONE, card.getView().findViewById(R.id.not_photo_tv_id).getVisibility());

        // Back returns from the card, and openGallery then finds the folder list again for the
        // empty folder.
        main.onBackPressed();
        card = openFolder(openGallery(), "New studio");
        View noPhoto = card.getView().findViewById(R.id.not_photo_tv_id);
        // An empty folder shows the no-photo label and a grid with no items.
        pump(() -> noPhoto.getVisibility() == View.VISIBLE);
        assertEquals(0, ((ExpandableHeightGridView) card.getView().findViewById(R.id.folder_card_grid)).getAdapter().getCount());
    }

    @Test
    public void fullScreenImages() {
        launch();
        Fragment card = openFolder(openGallery(), "Haircuts");
        ExpandableHeightGridView grid = card.getView().findViewById(R.id.folder_card_grid);
        // Haircuts has four images; the wait for grid children is needed because performItemClick
        // is given the child view at position 2.
        pump(() -> grid.getChildCount() == 4);
        grid.performItemClick(grid.getChildAt(2), 2, grid.getItemIdAtPosition(2));
        // The tap only records the started intent, which is then used to build FullImageActivity
        // directly.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FullImageActivity.class.getName(), intent.getComponent().getClassName());

        FullImageActivity full = Robolectric.buildActivity(FullImageActivity.class, intent).setup().visible().get();
        ViewPager pager = full.findViewById(R.id.photo_view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        // The pager opens on the tapped image, index 2 of 4.
        assertEquals(2, pager.getCurrentItem());
        pump(() -> pager.getChildCount() == 3); // the page and its neighbours
        assertTrue(pager.getChildAt(0) instanceof PhotoView);
    }

    /** A folder card that the system makes again, as on a turn of the screen, shows its images again. */
    @Test
    public void aTurnedScreenKeepsTheFolderCard() {
        launch();
        openFolder(openGallery(), "Nails");
        // recreate gives a new activity, so main has to point at it before the card is looked up
        // again.
        main = shown.recreate().get();
        Fragment card = screen(FragmentGalleryFolderCard.TAG);
        ExpandableHeightGridView grid = card.getView().findViewById(R.id.folder_card_grid);
        pump(() -> grid.getAdapter().getCount() == 2);
        assertEquals("Manicure and nail design.", text(card.getView(), R.id.folder_card_description));
    }

    private RecyclerView openGallery() {
        drawer("gallery");
        return rows(screen("gallery").getView(), R.id.gallery_folder_rec_view, 3);
    }

    private Fragment openFolder(RecyclerView folders, String name) {
        row(folders, name).performClick();
        return screen(FragmentGalleryFolderCard.TAG);
    }
}
