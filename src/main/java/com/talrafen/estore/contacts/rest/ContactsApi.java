/*
 * Declares the single Retrofit call for the contacts module of one app.
 */
package com.talrafen.estore.contacts.rest;

import com.talrafen.estore.main.rest.ModuleName;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface ContactsApi {

    /**
     * {appId} fills the path from the first argument, and the parsed result arrives asynchronously
     * through the callback, not as a return value.
     */
    @POST("/contacts/getContactsModule/{appId}")
    void getContactsModule(@Path("appId") String appId, @Body ModuleName body, Callback<ContactsModuleResponse> callback);
}
