package com.talrafen.estore.loyalty.model;

/**
 * Model of the promo code dialog: the promo's pop-up text and the code typed by the user.
 */
public class ChipDialogDto {

    private String chipText;
    private String promocode;

    public String getChipText() {
        return chipText;
    }

    public void setChipText(String chipText) {
        this.chipText = chipText;
    }

    public String getPromocode() {
        return promocode;
    }

    public void setPromocode(String promocode) {
        this.promocode = promocode;
    }
}
