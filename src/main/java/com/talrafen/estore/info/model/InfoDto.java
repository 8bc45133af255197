/*
 * A title and text pair read from JSON by Gson; both @Expose fields have getters only.
 */
package com.talrafen.estore.info.model;

import com.google.gson.annotations.Expose;

/**
 * One card of the info page.
 */
public class InfoDto {

    @Expose
    private String title;
    @Expose
    private String text;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
