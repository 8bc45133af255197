/*
 * List item for a banner slider, holding a title, the banner pictures and an auto-slide interval.
 * The item type starts at 4 and can be changed through `setType`. The interval is supplied in
 * seconds and kept in milliseconds.
 */
package com.talrafen.estore.banner.model;

import com.talrafen.estore.catalogue.model.RwItem;
import com.talrafen.estore.main.rest.BannerPictureDetails;

import java.util.List;

public class SlidingImgDto implements RwItem {

    private List<BannerPictureDetails> imgList;

    private String title;

    private int type = 4;

    private int slidingTimeoutInMilliseconds;

    /**
     * Set only in the constructor and never cleared, so it is always true on a constructed
     * instance.
     */
    private boolean slidingTimeoutSetted;

    public SlidingImgDto(String title, List<BannerPictureDetails> imgList, int slidingTimeoutInSeconds) {
        this.title = title;
        this.imgList = imgList;
        setSlidingTimeoutInMilliseconds(slidingTimeoutInSeconds);
        slidingTimeoutSetted = true;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    public int getSlidingTimeout() {
        return slidingTimeoutInMilliseconds;
    }

    public boolean isSlidingTimeoutSetted() {
        return slidingTimeoutSetted;
    }

    /**
     * Takes seconds despite the method name and stores milliseconds, so 5 becomes 5000. Zero is
     * mapped to `Integer.MAX_VALUE` rather than 0. Returns this so calls can be chained.
     */
    public SlidingImgDto setSlidingTimeoutInMilliseconds(int slidingTimeoutInSeconds) {
        if (slidingTimeoutInSeconds == 0)
            this.slidingTimeoutInMilliseconds = Integer.MAX_VALUE;
        else
            this.slidingTimeoutInMilliseconds = slidingTimeoutInSeconds * 1000;
        return this;
    }

    public List<BannerPictureDetails> getImgList() {
        return imgList;
    }
}
