package com.talrafen.estore.loyalty.model;

/**
 * One chip of the grid. Type 0 pressed, 1 to press, 2 and 3 disabled, 4 prize.
 */
public class ChipData {

    private String picUrl;
    private int type;

    public ChipData(String picUrl, int type) {
        this.picUrl = picUrl;
        this.type = type;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getType() {
        return type;
    }
}
