package com.talrafen.estore.loyalty_system.repository.rest.current_bonus;

/**
 * The balance as a decimal integer string, e.g. {"data":"250"}.
 */
public class CurrentBonusResponce {
    private String data;

    public String getData() {
        return data;
    }
}
