/*
 * Fetches gallery folders, and the images of one folder, from a remote REST service through
 * Retrofit callbacks, then turns each response row into model objects. Each load builds a request
 * from the app id string resource plus skip/take paging values and sends it through an API proxy.
 * The proxy and its REST adapter are created on first use and reused by later calls on the same
 * instance. Results come back asynchronously to the listener passed in, either as a list or as an
 * error message, never as a return value.
 */
package com.talrafen.estore.gallery.api;

import android.content.Context;
import android.util.Log;

import com.talrafen.estore.R;
import com.talrafen.estore.gallery.api.model.GalleryImageListRequest;
import com.talrafen.estore.gallery.api.model.GalleryListRequest;
import com.talrafen.estore.gallery.api.model.GalleryResponse;
import com.talrafen.estore.gallery.api.model.GalleryRestObject;
import com.talrafen.estore.gallery.model.GalleryFolder;
import com.talrafen.estore.gallery.model.GalleryImage;
import com.talrafen.estore.gallery.model.GalleryManager;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GalleryDataSource {
    public final String TAG = GalleryDataSource.class.getSimpleName();
    private RestAdapter restAdapter;
    private GalleryApi api;
    private Context context;

    public GalleryDataSource(Context context) {
        this.context = context;
    }

    public interface GalleryDataSourceListener {
        void onFolderListLoaded(List<GalleryFolder> folders);
        void onImageListLoaded(List<GalleryImage> images);
    }

    /**
     * Creates the Retrofit proxy for GalleryApi on the first call and caches it in api, so later
     * loads reuse the same proxy and adapter.
     */
    private GalleryApi getApi(){
        if (api == null)
            api = getRestAdapter().create(GalleryApi.class);
        return api;
    }

    /**
     * The endpoint is read once, on first use. Logging is off, so the token sent stays out of
     * the device log.
     */
    private RestAdapter getRestAdapter(){
        if (restAdapter == null)
            restAdapter= new RestAdapter.Builder()
                    .setLogLevel(RestAdapter.LogLevel.NONE)
                    .setEndpoint(context.getString(R.string.mobile_url))
                    .build();

        return restAdapter;
    }

    /**
     * take is the page size and skip is how many rows to pass over; for example take 20 and skip
     * 40 asks for the third page of twenty. Each row becomes a folder carrying the row's id, title
     * and description, with a main image built from the row's image URL. The folder's image list
     * starts empty.
     */
    public void loadFolders(int take, int skip, final GalleryManager.FoldersLoadedListener listener) {
        GalleryListRequest getCategoryRequest=new GalleryListRequest();
        getCategoryRequest.setAppId(context.getString(R.string.app_id));
        getCategoryRequest.setSkip(skip);
        getCategoryRequest.setTake(take);

        getApi().loadGalleryList(getCategoryRequest, new Callback<GalleryResponse>() {
            @Override
            public void success(GalleryResponse galleryResponse, Response response) {
                List<GalleryFolder> folders = new ArrayList<>();

                // A null body or a null data list is reported as "ERROR" rather than as an empty
                // folder list.
                if (galleryResponse==null || galleryResponse.getData()==null) {
                    listener.onError("ERROR");
                    return;
                }

                for (GalleryRestObject rest: galleryResponse.getData())
                    folders.add(new GalleryFolder(rest.getId(), rest.getTitle(),rest.getDescription(), new GalleryImage(rest.getImageUrl())));

                listener.onLoaded(folders);
            }

            @Override
            public void failure(RetrofitError error) {
                // Transport and HTTP failures reach the listener with Retrofit's message and are
                // also written to the error log.
                listener.onError(error.getMessage());
                Log.e(TAG, "ErrorMessage = " + error.getMessage());
            }
        });
    }

    /**
     * Uses the same paging as loadFolders, limited to folder.getId(). Each row yields an image
     * that holds only its URL, and the row's other fields are dropped. The folder itself is not
     * changed; the caller decides where to store the list.
     */
    public void loadFolderImages(GalleryFolder folder, int take, int skip, final GalleryManager.FolderImageListLoadedListener listener) {
        GalleryImageListRequest galleryImageListRequest = new GalleryImageListRequest();
        galleryImageListRequest.setFolderId(folder.getId());
        galleryImageListRequest.setAppId(context.getString(R.string.app_id));
        galleryImageListRequest.setSkip(skip);
        galleryImageListRequest.setTake(take);

        getApi().loadFolderImageList(galleryImageListRequest, new Callback<GalleryResponse>() {
            @Override
            public void success(GalleryResponse imageList, Response response) {
                // A null body or a null data list goes to onError, but an empty data list reaches
                // onLoaded as an empty list.
                if (imageList==null || imageList.getData()==null) {
                    listener.onError("ERROR");
                    return;
                }

                List<GalleryImage> images = new ArrayList<>();
                for (GalleryRestObject rest: imageList.getData())
                    images.add(new GalleryImage(rest.getImageUrl()));

                listener.onLoaded(images);
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onError(error.getMessage());
                Log.e(TAG, "ErrorMessage = " + error.getMessage());
            }
        });
    }
}
