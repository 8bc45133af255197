package com.talrafen.paymentlibrary.services.smartpos.rest;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

/**
 * SmartPOS invoice creation. The endpoint is the full create-invoice address.
 */
public interface SmartPosApi {
    @POST("/")
    Observable<SmartPosResponseDto> smartPosQuery(@Body SmartPosRequestDto body);
}
