package com.talrafen.estore.catalogue.model;

/**
 * One row of RwMainAdapter. getType selects the row layout: 0 and 1 menu rows, 2 block title,
 * 3 product tile, 4 banner slider, 5 product card.
 */
public interface RwItem {

    int getType();

    String getTitle();

    void setType(int type);
}
