package com.talrafen.estore.video.model.rest;

import com.google.gson.annotations.Expose;
import com.talrafen.estore.video.model.VideoItemDto;

import java.util.List;

/**
 * One page of videos; an empty list past the last page.
 */
public class VideoItemResponse {

    @Expose
    private List<VideoItemDto> data;

    public List<VideoItemDto> getData() {
        return data;
    }
}
