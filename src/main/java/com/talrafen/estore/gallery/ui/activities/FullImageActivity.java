/*
 * Shows the images of one gallery folder full screen in a swipeable pager, opening at the image
 * index passed in the launching intent. onCreate reads the folder and image indexes from int
 * extras and looks the folder up in the shared GalleryManager gallery. It hands that folder and
 * the progress view to SamplePagerAdapter, which loads each page. The window is then laid out
 * behind the status bar, and the action bar, when there is one, is hidden after one second.
 */
package com.talrafen.estore.gallery.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.talrafen.estore.R;
import com.talrafen.estore.gallery.model.GalleryManager;
import com.talrafen.estore.gallery.photo_view.PhotoViewPager;
import com.talrafen.estore.gallery.ui.adapters.SamplePagerAdapter;

public class FullImageActivity extends Activity {

    public final static String INTENT_IMAGE_ID_INT = "gallery_image_id";
    /**
     * Callers must put both indexes under these exact keys as int extras, because they are read
     * back with getIntExtra.
     */
    public final static String INTENT_FOLDER_ID_INT = "gallety_folder_id";

    private ViewPager mViewPager;
    private SamplePagerAdapter adapter;
    private View mProgressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_full_image);

        mViewPager = (PhotoViewPager) findViewById(R.id.photo_view_pager);
        mProgressView = findViewById(R.id.progress_bar_id);

        adapter = new SamplePagerAdapter(GalleryManager.getInstance().getGallery().getGalleryFolder(getFolderId()), mProgressView);
        mViewPager.setAdapter(adapter);
        // This runs after setAdapter so the pager has pages to select. A missing image extra gives
        // 0, which opens the first image.
        mViewPager.setCurrentItem(getImageId());

        initScreen();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void initScreen() {

        this.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // The method returns early when there is no action bar, so the delayed hide below never
        // calls hide on null.
        if(this.getActionBar() == null){
            return;
        }

        Handler handler = new Handler();
        // The Handler is created on the main thread, so the hide runs there 1000 ms after
        // onCreate, leaving the bar visible for one second.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FullImageActivity.this.getActionBar().hide();
            }
        }, 1000);
    }

    private int getFolderId() {
        Intent intent = getIntent();
        // A null intent and a missing extra both give index 0, the first folder.
        return intent != null ? intent.getIntExtra(INTENT_FOLDER_ID_INT, 0) : 0;
    }


    private int getImageId() {
        Intent intent = getIntent();
        return intent != null ? intent.getIntExtra(INTENT_IMAGE_ID_INT, 0) : 0;
    }
}
