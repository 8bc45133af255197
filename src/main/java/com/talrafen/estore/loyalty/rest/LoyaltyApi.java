/*
 * Retrofit endpoints of the loyalty modules, all POSTs with the app id in the path. Three answer
 * through a Callback and one through an RxJava Observable.
 */
package com.talrafen.estore.loyalty.rest;

import com.talrafen.estore.common.utils.BaseResponse;
import com.talrafen.estore.loyalty.model.PrizeConfirmDto;
import com.talrafen.estore.main.rest.LoyaltyResponse;
import com.talrafen.estore.main.rest.ModuleName;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;
import rx.Observable;

/**
 * Stamp-card promos ("loyalty" module) and the settings of the "loyaltysystem" module.
 */
public interface LoyaltyApi {

    @POST("/loyalty/getPromos/{appId}")
    void getPromos(@Path("appId") String appId, @Body ModuleName body, Callback<PromoResponse> callback);

    /**
     * Answers with a bare BaseResponse, so the caller gets only the error fields and no data.
     */
    @POST("/loyalty/enterPromo/{appId}")
    void enterPromo(@Path("appId") String appId, @Body EnterPromoObject body, Callback<BaseResponse> callback);

    @POST("/loyalty/confirmPrize/{appId}")
    void confirmPrize(@Path("appId") String appId, @Body PrizeConfirmDto body, Callback<BaseResponse> callback);

    /**
     * Unlike the callback methods, this returns an Observable, so no request goes out until it is
     * subscribed.
     */
    @POST("/loyalty/getLoyaltyModule/{appId}")
    Observable<LoyaltyResponse> getLoyaltyModule(@Path("appId") String appId, @Body ModuleName body);
}
