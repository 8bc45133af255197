/*
 * Read-only holder of one banner's picture URL, its target path and two counts, each exposed
 * through a getter.
 */
package com.talrafen.estore.main.rest;

/**
 * One banner picture and the catalogue path it opens.
 */
public class BannerPictureDetails {

    private String path;
    private String picUrl;
    /**
     * Both counts are primitive ints, so they read as 0 when never assigned.
     */
    private int countProducts;
    private int countSubCategories;

    public String getPath() {
        return path;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getCountProducts() {
        return countProducts;
    }

    public int getCountSubCategories() {
        return countSubCategories;
    }
}
