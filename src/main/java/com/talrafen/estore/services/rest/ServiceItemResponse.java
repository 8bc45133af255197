/*
 * Holds the service card list of one response, with the field marked @Expose for Gson.
 */
package com.talrafen.estore.services.rest;

import com.google.gson.annotations.Expose;
import com.talrafen.estore.services.models.ServicesCardDto;

import java.util.List;

public class ServiceItemResponse {

    @Expose
    private List<ServicesCardDto> data;

    public List<ServicesCardDto> getData() {
        return data;
    }
}
