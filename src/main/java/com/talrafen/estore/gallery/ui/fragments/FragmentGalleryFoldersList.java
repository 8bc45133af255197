/*
 * Lists all gallery folders in a vertical RecyclerView and opens a folder card when one is tapped.
 * The presenter is created once in onCreate. Each onCreateView builds a new adapter and calls
 * loadFolders, and the results come back through setGalleryFolders. A folder tap builds a
 * FragmentGalleryFolderCard with the folder id in its arguments and its own presenter, then swaps
 * it into the main fragment container.
 */
package com.talrafen.estore.gallery.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moanalitics.MoAnalytics;
import com.talrafen.estore.R;
import com.talrafen.estore.base.ActivityUtil;
import com.talrafen.estore.gallery.model.GalleryFolder;
import com.talrafen.estore.gallery.model.GalleryImage;
import com.talrafen.estore.gallery.presenter.GalleryPresenter;
import com.talrafen.estore.gallery.ui.adapters.GalleryFoldersListAdapter;
import com.talrafen.estore.gallery.ui.adapters.listeners.GalleryFolderListListener;
import com.talrafen.estore.gallery.view.GalleryView;

import java.util.List;

public class FragmentGalleryFoldersList extends Fragment implements GalleryView {

    public static final String TAG = "FragmentGalleryFoldersList";
    private RecyclerView galleryFoldersRV;
    private GalleryFoldersListAdapter adapter;
    private GalleryPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs once per fragment instance while onCreateView can run again when the view
        // is rebuilt, so one presenter serves every rebuilt view.
        presenter = new GalleryPresenter(this);
        // Placed in onCreate, so a page view is recorded once per fragment instance, not on each
        // view rebuild.
        MoAnalytics.viewPage("gallery");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery_folders, container, false);
        galleryFoldersRV = view.findViewById(R.id.gallery_folder_rec_view);
        // A new adapter is created for every view and wired to folderListListener for taps.
        adapter = new GalleryFoldersListAdapter(folderListListener);
        galleryFoldersRV.setAdapter(adapter);

        galleryFoldersRV.setLayoutManager(new LinearLayoutManager(container.getContext()));

        // Called after the adapter is attached, so a presenter answering during this call lands in
        // setGalleryFolders with a non-null adapter.
        presenter.loadFolders();
        return view;
    }

    @Override
    public void setGalleryFolders(List<GalleryFolder> data) {
        adapter.setFolders(data);
    }

    /**
     * Does nothing, because this screen shows folders rather than images.
     */
    @Override
    public void setGalleryImages(List<GalleryImage> data) {

    }

    @Override
    public void setPresenter(GalleryPresenter presenter) {
        this.presenter = presenter;

    }

    @Override
    public void showMessage(String msg) {
        FragmentActivity activity = getActivity();
        // getActivity() returns null once the fragment is detached, so a late message is dropped
        // instead of making a Toast without a context.
        if (activity == null) {
            return;
        }
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Does nothing, because the folder list has no empty-photo label.
     */
    @Override
    public void setNoPhoto() {

    }

    GalleryFolderListListener folderListListener = new GalleryFolderListListener() {
        @Override
        public void onFolderClick(int folderId) {
            Bundle bundle = new Bundle();
            // Uses the card's shared key so the card's onViewCreated finds the id; otherwise it
            // falls back to folder 0.
            bundle.putInt(FragmentGalleryFolderCard.FOLDER_ID_BUNDLE_KEY, folderId);
            FragmentGalleryFolderCard fragmentGalleryFolderCard = new FragmentGalleryFolderCard();
            fragmentGalleryFolderCard.setArguments(bundle);
            // The card fragment gets its presenter before the transaction.
            GalleryPresenter presenter = new GalleryPresenter(fragmentGalleryFolderCard);
            fragmentGalleryFolderCard.setPresenter(presenter);

            // The card is registered under its TAG, so the fragment manager can find it by that
            // tag.
            ActivityUtil.replaceFragmentOnActivity(
                    FragmentGalleryFoldersList.this.getFragmentManager(),
                    fragmentGalleryFolderCard,
                    R.id.main_fragment_container,
                    FragmentGalleryFolderCard.TAG);

        }
    };
}
