/*
 * Retrofit endpoints of the gallery. One POST lists an app's folders and the other lists one
 * folder's images; both answer asynchronously with a GalleryResponse.
 */
package com.talrafen.estore.gallery.api;

import com.talrafen.estore.gallery.api.model.GalleryImageListRequest;
import com.talrafen.estore.gallery.api.model.GalleryListRequest;
import com.talrafen.estore.gallery.api.model.GalleryResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface GalleryApi {

    @POST("/gallery/loadGalleryList")
    void loadGalleryList(@Body GalleryListRequest request, Callback<GalleryResponse> callback);

    @POST("/gallery/loadFolderImageList")
    void loadFolderImageList(@Body GalleryImageListRequest request, Callback<GalleryResponse> callback);
}
