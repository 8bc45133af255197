/*
 * Holds one promo code's text and its bonus amount for one row of the promo code list; the
 * no-argument constructor leaves both fields null.
 */
package com.talrafen.estore.loyalty_system.screen_promocodes.model;

public class PromoCodeInfo {
    private String value;
    private Integer amountOfBonus;

    public PromoCodeInfo() {
    }
    /**
     * The int argument is boxed into the Integer field, so an object built here never has a null
     * bonus.
     */
    public PromoCodeInfo(String value, int amountOfBonus) {
        this.value = value;
        this.amountOfBonus = amountOfBonus;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Integer getAmountOfBonus() {
        return amountOfBonus;
    }

    public void setAmountOfBonus(Integer amountOfBonus) {
        this.amountOfBonus = amountOfBonus;
    }
}
