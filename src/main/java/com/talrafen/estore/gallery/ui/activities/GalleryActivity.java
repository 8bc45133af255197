/*
 * Hosts the gallery folder list. setContent reuses the FragmentGalleryFoldersList found by its
 * tag, or creates one, gives it a new GalleryPresenter and adds it to the container. Leaving with
 * an empty back stack destroys the shared gallery held by GalleryManager.
 */
package com.talrafen.estore.gallery.ui.activities;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.talrafen.estore.R;
import com.talrafen.estore.base.ActivityUtil;
import com.talrafen.estore.gallery.model.GalleryManager;
import com.talrafen.estore.gallery.presenter.GalleryPresenter;
import com.talrafen.estore.gallery.ui.fragments.FragmentGalleryFoldersList;

public class GalleryActivity extends AppCompatActivity {

    FrameLayout fragmentContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gallery);
        fragmentContainer = (FrameLayout) findViewById(R.id.gallery_fragment_container);
        setContent();
    }

    private void setContent(){
        // Looking the fragment up by tag means a fragment restored after recreation gets a fresh
        // presenter rather than being replaced by a new instance.
        FragmentGalleryFoldersList fragment = (FragmentGalleryFoldersList)
                getSupportFragmentManager().findFragmentByTag(FragmentGalleryFoldersList.TAG);
        if(fragment == null){
            fragment = new FragmentGalleryFoldersList();
        }
        GalleryPresenter mPresenter = new GalleryPresenter(fragment);
        fragment.setPresenter(mPresenter);
        ActivityUtil.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.gallery_fragment_container, FragmentGalleryFoldersList.TAG);
    }

    @Override
    public void onBackPressed() {
        // Zero back stack entries means this back press finishes the activity, so the gallery is
        // released only then. Back presses that pop fragment entries keep it.
        if(getSupportFragmentManager().getBackStackEntryCount() == 0){
            GalleryManager.destroyGallery();
        }
        super.onBackPressed();
    }
}
