/*
 * Retrofit declarations of the loyalty endpoints, each returning an RxJava Observable of the
 * parsed response. Only the balance call is a GET, with the user id in the path. Every other call
 * POSTs a request object as the JSON body.
 */
package com.talrafen.estore.loyalty_system.repository.rest;

import com.talrafen.estore.loyalty_system.repository.rest.bonus_history.HistoryBonusRequest;
import com.talrafen.estore.loyalty_system.repository.rest.bonus_history.HistoryBonusResponse;
import com.talrafen.estore.loyalty_system.repository.rest.client_card.ConfirmGiftRequest;
import com.talrafen.estore.loyalty_system.repository.rest.client_card.ConfirmGiftResponce;
import com.talrafen.estore.loyalty_system.repository.rest.current_bonus.CurrentBonusResponce;
import com.talrafen.estore.loyalty_system.repository.rest.gifts.LoyaltySystemGiftRequest;
import com.talrafen.estore.loyalty_system.repository.rest.gifts.LoyaltySystemGiftResponce;
import com.talrafen.estore.loyalty_system.repository.rest.gifts.UnconfirmedGiftDeleteRequest;
import com.talrafen.estore.loyalty_system.repository.rest.gifts.UnconfirmedGiftDeleteResponce;
import com.talrafen.estore.loyalty_system.repository.rest.gifts.UnconfirmedGiftRequest;
import com.talrafen.estore.loyalty_system.repository.rest.gifts.UnconfirmedGiftResponce;
import com.talrafen.estore.loyalty_system.repository.rest.promocodes.PromoCodeRequest;
import com.talrafen.estore.loyalty_system.repository.rest.promocodes.PromoCodeResponse;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;
import rx.Observable;

/**
 * Bonus points, gifts and promo codes of the "loyaltysystem" module.
 */
public interface LoyaltySystemApi {

    /**
     * requestTag is a fresh object on every call; its text makes each URL new, so no cache answers.
     */
    @GET("/loyaltySystem/getCurrentBonus/{userId}")
    Observable<CurrentBonusResponce> getCurrentBonus(@Path("userId") String userId, @Query("requestTag") Object requestTag);

    /**
     * The request's type, plus optional skip and take, choose which slice of history comes back.
     * The answer's data holds the entries and err flags a failure.
     */
    @POST("/loyaltySystem/getBonusHistory")
    Observable<HistoryBonusResponse> getBonusHistory(@Body HistoryBonusRequest request);

    /**
     * Pages through the catalogue, with skip and take sent as strings.
     */
    @POST("/loyaltySystem/getPresentsList")
    Observable<LoyaltySystemGiftResponce> getPresentsList(@Body LoyaltySystemGiftRequest request);

    /**
     * Lists the orders whose gifts are still waiting. Each order carries a transactionId.
     */
    @POST("/loyaltySystem/getUnconfirmedGifts")
    Observable<UnconfirmedGiftResponce> getUnconfirmedGifts(@Body UnconfirmedGiftRequest request);

    /**
     * The answer's data is "success" when the cancel went through.
     */
    @POST("/loyaltySystem/deleteUnconfirmedGift")
    Observable<UnconfirmedGiftDeleteResponce> deleteUnconfirmedGift(@Body UnconfirmedGiftDeleteRequest request);

    /**
     * The answer's data is text, either "success" or an error such as "current bonuses not
     * enough", so callers compare strings.
     */
    @POST("/loyaltySystem/confirmPresent")
    Observable<ConfirmGiftResponce> confirmPresent(@Body ConfirmGiftRequest request);

    /**
     * A refused code is reported inside the response, with error true and a reason in message. An
     * accepted code brings the new bonusBalance.
     */
    @POST("/loyaltySystem/addPromocode")
    Observable<PromoCodeResponse> addPromocode(@Body PromoCodeRequest request);
}
