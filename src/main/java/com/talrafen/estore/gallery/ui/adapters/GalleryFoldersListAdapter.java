/*
 * Binds gallery folders to RecyclerView rows that show each folder's name, description and main
 * image. Rows and the item count are read straight from the shared GalleryManager gallery, so the
 * local list filled by setFolders only triggers a refresh. A click on a row reports its bound
 * position to the GalleryFolderListListener. The main image loads through Picasso with memory and
 * network caching off. A spinner shows until the load succeeds or fails, and default_picture
 * replaces an image that is missing or fails to load.
 */
package com.talrafen.estore.gallery.ui.adapters;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.talrafen.estore.R;
import com.talrafen.estore.application.EstoreApplication;
import com.talrafen.estore.gallery.model.GalleryFolder;
import com.talrafen.estore.gallery.model.GalleryImage;
import com.talrafen.estore.gallery.model.GalleryManager;
import com.talrafen.estore.gallery.ui.adapters.listeners.GalleryFolderListListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Class GalleryFoldersListAdapter represent adapter for the
 * RecyclerView containing Gallery folders.
 * */
public class GalleryFoldersListAdapter extends RecyclerView.Adapter<GalleryFoldersListAdapter.ViewHolder> {

    /*Gallery folders to display.*/
    private List<GalleryFolder> folders;

    /*Listener that listen for the onClick
    * on specific folder representation*/
    private GalleryFolderListListener listListener;

    private Picasso mPicasso = GalleryManager.getInstance().getPicassoDownloader();

    public GalleryFoldersListAdapter(GalleryFolderListListener listListener) {
        this.listListener = listListener;
        folders = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view.
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gallery_folder, parent, false);

        return new ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The position indexes the manager's gallery, not the folders field, which matches
        // getItemCount. The cast assumes getGalleryFolder yields a GalleryFolder.
        GalleryFolder folder = (GalleryFolder) GalleryManager.getInstance().getGallery().getGalleryFolder(position);

        holder.galleryFolderNameTextView.setText(folder.getName());
        holder.galleryFolderDescrTextView.setText(folder.getDescription());

        final GalleryImage galleryImage = folder.getGalleryMainImage();

        // The listener captures the position at bind time. A row rebound at another position gets
        // a new listener, so a click reports the position last bound.
        holder.holderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listListener.onFolderClick(position);
            }
        });

        // A folder with no main image keeps its name and description, shows default_picture with
        // the spinner hidden, and returns before the image load.
        if (galleryImage == null) {
            // This cancels any load still running from the holder's earlier binding. Otherwise
            // that load could finish later and overwrite the default picture on a recycled row.
            Picasso.with(holder.galleryFolderImageView.getContext()).cancelRequest(holder.galleryFolderImageView);
            holder.galleryFolderImageView.setImageDrawable(VectorDrawableCompat.create(
                    holder.galleryFolderImageView.getResources(), R.drawable.default_picture, null));
            holder.imageProgress.setVisibility(View.GONE);
            return;
        }

        // The spinner is shown before each load because a recycled holder may have hidden it in an
        // earlier binding.
        holder.imageProgress.setVisibility(View.VISIBLE);
        String url = galleryImage.getURL();
        // A null URL is replaced by an empty string before Uri.parse. NO_CACHE on both policies
        // makes each bind fetch the image again instead of reusing a cached copy.
        Picasso.with(holder.galleryFolderImageView.getContext()).load(Uri.parse(url != null ? url :""))
                .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE)
                .error(VectorDrawableCompat.create(EstoreApplication.getEstoreApplicationContext()
                        .getApplicationContext().getResources(), R.drawable.default_picture, null))
                .into(holder.galleryFolderImageView, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        // Both outcomes hide the spinner. On failure Picasso has already put the
                        // default_picture error drawable in the view.
                        holder.imageProgress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        holder.imageProgress.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public int getItemCount() {
        return GalleryManager.getInstance().getGallery().getGalleryFolders().size();
    }

    /**
     * The given list's elements are copied into the adapter's own list, and all rows are
     * refreshed. Binding and counting still read the manager's gallery.
     */
    public void setFolders(List<GalleryFolder> folders) {
        this.folders.clear();
        this.folders.addAll(folders);
        notifyDataSetChanged();
    }

    /*View holder class*/
    public class ViewHolder extends RecyclerView.ViewHolder {

        View holderView;
        ImageView galleryFolderImageView;
        ProgressBar imageProgress;
        TextView galleryFolderNameTextView;
        TextView galleryFolderDescrTextView;

        /**
         * The row's child views are looked up once here, so binding does not search the layout on
         * each bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            this.holderView = itemView;
            imageProgress = (ProgressBar) itemView.findViewById(R.id.gallery_folder_image_progress);
            galleryFolderImageView = (ImageView) itemView.findViewById(R.id.gallery_folder_image_view);
            galleryFolderNameTextView = (TextView) itemView.findViewById(R.id.gallery_folder_name);
            galleryFolderDescrTextView = (TextView) itemView.findViewById(R.id.gallery_folder_description);
        }

    }

}
