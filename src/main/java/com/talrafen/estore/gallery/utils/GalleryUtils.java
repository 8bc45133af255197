/*
 * Provides two helpers for the gallery. generateFolderName produces names of the form "folder"
 * plus a number, using a counter cached in a static field and stored in the app's
 * SharedPreferences. drawableToBitmap turns any Drawable into a Bitmap.
 */
package com.talrafen.estore.gallery.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.talrafen.estore.application.EstoreApplication;

public class GalleryUtils {
    private static final String FOLDER_COUNTER_INT = "folder_counter";
    private static Integer folderCounter;
    private static final String GALLERY_UTILS_STORAGE = "gallery_utils_storage";

    private static final String FOLDER_DEFAULT_NAME = "folder";
    public static String generateFolderName() {

        return FOLDER_DEFAULT_NAME + getFolderCounter();

    }

    /**
     * Loads the stored value only on first use in a process, defaulting to 1 when nothing is
     * stored. It returns the current number and saves the incremented one. Example: with 5 stored,
     * the name is "folder5" and 6 is saved.
     */
    private static int getFolderCounter() {
        if (folderCounter == null) {
            folderCounter =
                    EstoreApplication
                            .getEstoreApplicationContext()
                            .getSharedPreferences(GALLERY_UTILS_STORAGE, Context.MODE_PRIVATE)
                            .getInt(FOLDER_COUNTER_INT, 1);
        }
        int result =  folderCounter;
        folderCounter = folderCounter + 1;
        // persist the next free number so names stay unique across restarts
        saveFolderCounter(folderCounter);
        return result;
    }

    private static void saveFolderCounter(Integer value) {
        // apply() writes to the preferences asynchronously, while the in-memory folderCounter
        // already holds the new value.
        if (value != null) {
            EstoreApplication
                    .getEstoreApplicationContext()
                    .getSharedPreferences(GALLERY_UTILS_STORAGE, Context.MODE_PRIVATE)
                    .edit()
                    .putInt(FOLDER_COUNTER_INT, value)
                    .apply();
        }
    }

    /**
     * Returns the drawable's own bitmap when it has one. Otherwise it draws into a new ARGB_8888
     * bitmap at the intrinsic size, or into a 1x1 bitmap when either dimension is not positive, as
     * with drawables that report -1.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable)drawable).getBitmap() != null) {
            return ((BitmapDrawable)drawable).getBitmap();
        }
        Bitmap bitmap;
        if(drawable.getIntrinsicWidth()>0 && drawable.getIntrinsicHeight()>0){
            bitmap = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
        }
        else{
            bitmap = Bitmap.createBitmap(
                    1,
                    1,
                    Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // This changes the bounds of the drawable passed in, and the caller keeps those bounds
        // after the call.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
