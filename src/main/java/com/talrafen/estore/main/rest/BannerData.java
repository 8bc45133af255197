/*
 * Gson model for a banner module, holding its picture list, module name, id and the visibility
 * flags. The boxed fields stay null when the JSON omits them, so callers must null-check them
 * before unboxing.
 */
package com.talrafen.estore.main.rest;

import com.google.gson.annotations.Expose;

import java.util.List;

public class BannerData {

    @Expose
    private List<BannerPictureDetails> banners;

    @Expose
    private String moduleName;

    @Expose
    private Integer id;

    @Expose
    private Boolean isVisible;

    @Expose
    private Boolean canDisable;

    private Integer slideTimeout;


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public List<BannerPictureDetails> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerPictureDetails> banners) {
        this.banners = banners;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }


    public Boolean getVisible() {
        return isVisible;
    }

    public void setVisible(Boolean visible) {
        isVisible = visible;
    }


    public Integer getSliderTimeout() {
        return slideTimeout;
    }

    /**
     * Returns this, so the call can be chained after construction.
     */
    public BannerData setSliderTimeout(Integer slideTimeout) {
        this.slideTimeout = slideTimeout;
        return this;
    }

    public Boolean getCanDisable() {
        return canDisable;
    }

    public void setCanDisable(Boolean canDisable) {
        this.canDisable = canDisable;
    }
}
