package com.talrafen.estore.main.model;

import com.talrafen.estore.catalogue.model.RwItem;

/**
 * A main page menu tile: icon, server title and the module it opens. Type 0 opens the module,
 * type 1 (click to call) runs the host's action.
 */
public class MenuItemDto implements RwItem {

    private int imageId;
    private String title;
    private String module;
    private int type = 0;

    public MenuItemDto(int imageId, String title, String module) {
        this.imageId = imageId;
        this.title = title;
        this.module = module;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public String getModule() {
        return module;
    }

    public int getImageId() {
        return imageId;
    }
}
