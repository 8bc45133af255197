/*
 * Shows the images of a held view flipper full screen in a swipeable pager of zoomable pages.
 * onCreate copies each flipper child's drawable into the pager in order and opens on the child the
 * flipper was showing. Tapping a page toggles the action bar, which also hides itself one second
 * after opening. Leaving by back or the up arrow moves the flipper to the page last viewed and
 * restores the toolbar's full opacity.
 */
package com.talrafen.estore.catalogue.image_zoom;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talrafen.estore.R;
import com.talrafen.estore.catalogue.model.FlipperHolder;
import com.talrafen.estore.caustom_views.CustomViewFlipper;
import com.talrafen.estore.gallery.photo_view.OnViewTapListener;
import com.talrafen.estore.gallery.photo_view.PhotoView;
import com.talrafen.estore.gallery.photo_view.PhotoViewPager;

import java.util.LinkedList;
import java.util.List;

public class AdaptedFullImageActivity extends AppCompatActivity {

    private ViewPager mViewPager;

    private Toolbar mToolbar;

    private CustomViewFlipper flipper;

    private boolean isUIHided;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adapted_full_image);

        mToolbar = findViewById(R.id.image_zoom_toolbar);
        // An alpha of 160 out of 255 leaves the toolbar background about 63% opaque over the
        // image.
        mToolbar.getBackground().setAlpha(160);
        setSupportActionBar(mToolbar);

        mViewPager = (PhotoViewPager) findViewById(R.id.image_view_id);

        // flipper is assigned only here, so onBackPressed checks it for null. Without a held
        // flipper, the pager stays empty and initScreen is skipped.
        if (FlipperHolder.isFlipperSetted()) {

            flipper = FlipperHolder.getFlipper();

            List<Drawable> images = new LinkedList<>();

            // Every flipper child is cast to ImageView, so the flipper must hold only image views.
            // Page i shows child i's drawable, so three children give three pages.
            for (int i = 0; i < flipper.getChildCount(); i++)
                images.add(((ImageView) flipper.getChildAt(i)).getDrawable());

            mViewPager.setAdapter(new SamplePagerAdapter(images));
            mViewPager.setCurrentItem(flipper.getDisplayedChild());
            initScreen();

        }
    }

    /**
     * One listener is shared by every page, so a tap on any image toggles the bar using the single
     * isUIHided flag.
     */
    private OnViewTapListener onViewTapListener = new OnViewTapListener() {

        @Override
        public void onViewTap(View view, float x, float y) {
            if (isUIHided)
                showActionBar();
            else
                hideActionBar();
        }
    };

    @Override
    public void onBackPressed() {
        // Copying the pager position back makes the flipper show the image last viewed here. For
        // example, leaving on page 2 leaves child 2 displayed.
        if (flipper != null) flipper.setDisplayedChild(mViewPager.getCurrentItem());
        mToolbar.getBackground().setAlpha(255);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    class SamplePagerAdapter extends PagerAdapter {

        private List<Drawable> sDrawables;


        SamplePagerAdapter(List<Drawable> sDrawables) {
            this.sDrawables = sDrawables;
        }

        @Override
        public int getCount() {
            return sDrawables.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setImageDrawable(sDrawables.get(position));
            photoView.setOnViewTapListener(onViewTapListener);

            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * isUIHided changes only when an action bar exists, so without one a tap leaves the flag as it
     * was.
     */
    private void hideActionBar() {
        if (getSupportActionBar() == null)
            return;
        getSupportActionBar().hide();
        isUIHided = true;
    }

    private void showActionBar() {
        if (getSupportActionBar() == null)
            return;
        getSupportActionBar().show();
        isUIHided = false;
    }

    private void initScreen(){

        // These flags let the layout extend behind a translucent status bar, so the image can use
        // the whole screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        if (getSupportActionBar() == null)
            return;

        // The title comes from the intent's title extra, and a missing extra passes null to
        // setTitle.
        String title = getIntent().getStringExtra("title");

        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The title stays visible for 1000 ms before the bar hides. isUIHided stays false until
        // then, so a tap within that second hides the bar.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideActionBar();
            }
        }, 1000);
    }
}
