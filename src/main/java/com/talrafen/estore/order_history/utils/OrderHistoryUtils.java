/*
 * Hands out numbered folder names from a counter that is kept in SharedPreferences and cached in a
 * static field, and turns any Drawable into a Bitmap. generateFolderName gets its number from
 * getFolderCounter. That method loads the stored value on first use, returns it, then increments
 * the counter and writes the next value back, so each call gets a new number that survives
 * restarts.
 */
package com.talrafen.estore.order_history.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.talrafen.estore.application.EstoreApplication;

public class OrderHistoryUtils {

  private static final String ORDERHISTORY_FOLDER_DEFAULT_NAME = "orderhistory_folder";
  private static final String ORDERHISTORY_FOLDER_COUNTER_INT = "orderhistory_folder_counter";
  private static final String ORDERHISTORY_UTILS_STORAGE = "orderhistory_utils_storage";

  /**
   * Null until the first call. After that it holds the next number to hand out and is the copy
   * that is read, so preferences are only loaded once per process.
   */
  private static Integer folderCounter;

  public static String generateFolderName() {
    // Example: with nothing stored, the first name is orderhistory_folder1 and the next is
    // orderhistory_folder2.
    return ORDERHISTORY_FOLDER_DEFAULT_NAME + getFolderCounter();
  }

  private static int getFolderCounter() {
    if (folderCounter == null) {
      SharedPreferences prefs = EstoreApplication.getEstoreApplicationContext().getSharedPreferences(
          ORDERHISTORY_UTILS_STORAGE, Context.MODE_PRIVATE);
      // The default of 1 makes the first folder number 1 when nothing has been saved yet.
      folderCounter = prefs.getInt(ORDERHISTORY_FOLDER_COUNTER_INT, 1);
    }
    int result = folderCounter;

    // The counter is incremented and persisted before returning, so the stored value is the next
    // number to hand out; apply writes to disk asynchronously.
    folderCounter++;
    saveFolderCounter(folderCounter);

    return result;
  }

  private static void saveFolderCounter(Integer newCounter) {
    if (newCounter != null) {
      SharedPreferences prefs = EstoreApplication.getEstoreApplicationContext().getSharedPreferences(
          ORDERHISTORY_UTILS_STORAGE, Context.MODE_PRIVATE);
      prefs.edit().putInt(ORDERHISTORY_FOLDER_COUNTER_INT, newCounter).apply();
    }
  }

  /**
   * Returns the BitmapDrawable's own bitmap when it has one; otherwise it renders the drawable
   * onto a new ARGB_8888 bitmap of the drawable's intrinsic size.
   */
  public static Bitmap drawableToBitmap(Drawable drawable) {
    Bitmap bitmap = null;
    if (drawable instanceof BitmapDrawable) {
      BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
      if (((BitmapDrawable) drawable).getBitmap() != null) {
        return bitmapDrawable.getBitmap();
      }
    }
    // Drawables without an intrinsic size report -1, and createBitmap rejects zero or negative
    // dimensions, so they get a 1x1 bitmap.
    if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
      bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); 
    } else {
      bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
    }
    Canvas canvas = new Canvas(bitmap);
    // The bounds must match the canvas for the drawable to fill the whole bitmap rather than draw
    // at its previous bounds.
    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
    drawable.draw(canvas);
    return bitmap;
  }
}
