package com.talrafen.estore.catalogue.rest;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * Catalogue levels and the products of a category, paged by offset and count.
 */
public interface CatalogApi {

    @POST("/catalog/getCategories/{appId}")
    void getCategories(@Path("appId") String appId, @Body CatalogPostJson body, Callback<CategoryData> callback);

    @POST("/catalog/getProducts/{appId}")
    void getProducts(@Path("appId") String appId, @Body CatalogPostJson body, Callback<ProductResponse> callback);
}
