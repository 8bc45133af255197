package com.talrafen.paymentlibrary.services.yandexkassa.rest;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

/**
 * Creates a payment. The endpoint is the full payments address.
 */
public interface YandexKassaPosApi {
    @POST("/")
    Observable<YandexKassaPosResponseDto> smartPosQuery(@Body YandexKassaPosRequestDto body);
}
