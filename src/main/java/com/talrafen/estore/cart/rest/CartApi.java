package com.talrafen.estore.cart.rest;

import com.talrafen.estore.catalogue.rest.CartResponse;
import com.talrafen.estore.main.rest.ModuleName;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;
import rx.Observable;

public interface CartApi {

    /**
     * Current names, prices and pictures of the products and services in the cart, with the
     * user's discount.
     */
    @POST("/cart/getProductsServicesByIds/{appId}")
    void getProductsServicesByIds(@Path("appId") String appId, @Body ProductsServicesPostBody body, Callback<ProductsServicesResponseBody> callback);

    @POST("/cart/sendOrder/{appId}")
    void sendOrder(@Path("appId") String appId, @Body CheckoutMessage message, Callback<CheckoutResponce> callback);

    /**
     * The cart module's settings: delivery and payment methods and the additional checkout fields.
     */
    @POST("/cart/checkCart/{appId}")
    Observable<CartResponse> checkCart(@Path("appId") String appId, @Body ModuleName moduleName);
}
