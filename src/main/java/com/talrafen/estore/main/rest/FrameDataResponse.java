/*
 * Holds a single URL string, read through its getter.
 */
package com.talrafen.estore.main.rest;

public class FrameDataResponse {

    private String url;

    public String getUrl() {
        return url;
    }
}
