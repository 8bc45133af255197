/*
 * Shows the images of a single gallery folder. onViewCreated reads the folder id from the fragment
 * arguments, finds that folder through the GalleryManager singleton, and asks the presenter to
 * load its images. The presenter answers through the GalleryView callbacks: setGalleryImages fills
 * the grid adapter and setNoPhoto reveals the empty label. A presenter passed to setPresenter
 * before the view exists is kept. Tapping a cell opens FullImageActivity with the folder id and
 * the cell position.
 */
package com.talrafen.estore.gallery.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.talrafen.estore.R;
import com.talrafen.estore.gallery.model.GalleryFolder;
import com.talrafen.estore.gallery.model.GalleryImage;
import com.talrafen.estore.gallery.model.GalleryManager;
import com.talrafen.estore.gallery.presenter.GalleryPresenter;
import com.talrafen.estore.gallery.ui.activities.FullImageActivity;
import com.talrafen.estore.gallery.ui.adapters.GalleryGridViewAdapter;
import com.talrafen.estore.gallery.utils.ExpandableHeightGridView;
import com.talrafen.estore.gallery.view.GalleryView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the images of one gallery folder in a grid that expands to full height. A card the system
 * recreates, which got no setPresenter call, makes its own presenter in onViewCreated.
 */
public class FragmentGalleryFolderCard extends Fragment implements GalleryView {

    public static final String TAG = "FragmentGalleryFolderCard";

    /**
     * Key under which the folder id travels in the fragment arguments. FragmentGalleryFoldersList
     * writes it and onViewCreated reads it.
     */
    public static String FOLDER_ID_BUNDLE_KEY = "folder_key";

    private TextView folderDescription;
    private ExpandableHeightGridView galleryGridView;
    private TextView notPhotoTextView;
    private GalleryGridViewAdapter adapter;
    private GalleryPresenter presenter;
    /**
     * Stays 0 when the arguments lack the key. The same value is forwarded to FullImageActivity on
     * a tap.
     */
    private int folderId = 0;
    private GalleryFolder folder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_gallery_folder_card, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        folderDescription = view.findViewById(R.id.folder_card_description);
        galleryGridView = view.findViewById(R.id.folder_card_grid);
        notPhotoTextView = view.findViewById(R.id.not_photo_tv_id);

        // getArguments() is null unless setArguments was called, so the card must be created with
        // an arguments Bundle or this line throws.
        folderId = getArguments().getInt(FOLDER_ID_BUNDLE_KEY, 0);

        // The adapter starts empty and is attached before loadImages runs. A presenter answering
        // during that call then finds the adapter and views already assigned.
        adapter = new GalleryGridViewAdapter(getActivity(), new ArrayList<GalleryImage>());
        galleryGridView.setAdapter(adapter);
        galleryGridView.setExpanded(true);
        galleryGridView.setOnItemClickListener(onGridViewItemClickListener);

        folder = GalleryManager.getInstance().getGallery().getGalleryFolder(folderId);

        // Keeps a presenter injected through setPresenter before the view was created. A fresh one
        // is built only when none was set.
        if (presenter == null) presenter = new GalleryPresenter(this);
        presenter.loadImages(folder);
        folderDescription.setText(folder.getDescription());

    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes the grid each time the fragment becomes visible again, for example after
        // returning from FullImageActivity. The guard covers an adapter that was never created.
        if(adapter!=null)
        adapter.notifyDataSetChanged();
    }

    AdapterView.OnItemClickListener onGridViewItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            forwardToFullImageActivity(position);

        }
    };

    /**
     * The tapped grid position is sent as the image id, so the full-image screen has to index the
     * folder's images in the same order the adapter shows them. It must also read these exact
     * extra key strings.
     */
    private void forwardToFullImageActivity(int position) {
        Intent intent= new Intent(getActivity(), FullImageActivity.class);
        intent.putExtra("gallety_folder_id", folderId);
        intent.putExtra("gallery_image_id", position);
        startActivity(intent);
    }

    /**
     * Does nothing, because this screen shows images rather than folders.
     */
    @Override
    public void setGalleryFolders(List<GalleryFolder> data) {

    }

    @Override
    public void setNoPhoto() {
        // Only the label's visibility changes; the grid itself is left as it is.
        notPhotoTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setGalleryImages(List<GalleryImage> data) {
        // Hands the loaded list to the adapter, which replaces the initial empty list.
        adapter.setImages(data);
    }

    @Override
    public void setPresenter(GalleryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
