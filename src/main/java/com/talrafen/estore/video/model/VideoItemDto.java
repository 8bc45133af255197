package com.talrafen.estore.video.model;

import com.google.gson.annotations.Expose;

/**
 * One video of the list: its YouTube id and title.
 */
public class VideoItemDto {

    @Expose
    private String vidId;
    @Expose
    private String title;

    public String getVidId() {
        return vidId;
    }

    public String getTitle() {
        return title;
    }
}
