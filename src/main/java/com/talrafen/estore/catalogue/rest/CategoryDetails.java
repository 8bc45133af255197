package com.talrafen.estore.catalogue.rest;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

/**
 * One catalogue category. path is the path of its parent level; nSubCategories above 0 means it
 * opens another level instead of a product list.
 */
public class CategoryDetails extends BaseObservable {

    private String name;

    private String path;

    private String picUrl;

    private int nSubCategories;

    /**
     * Visibility of the picture's progress bar (View.VISIBLE until the picture is loaded).
     */
    private transient int isPicLoaded;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getnSubCategories() {
        return nSubCategories;
    }

    @Bindable
    public int getIsPicLoaded() {
        return isPicLoaded;
    }

    public void setIsPicLoaded(int isPicLoaded) {
        this.isPicLoaded = isPicLoaded;
        // binding id of the isPicLoaded property
        notifyPropertyChanged(13);
    }
}
