package com.talrafen.estore.catalogue.model;

/**
 * Heading row (type 2) shown above each block of module products.
 */
public class BlockTitleDto implements RwItem {

    private String title;

    private int type = 2;

    public BlockTitleDto(String title) {
        this.title = title;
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
}
