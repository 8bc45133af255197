package com.talrafen.estore.loyalty_system.repository.rest.promocodes;

/**
 * error true: message says why the code was refused. Otherwise message is "success" and
 * bonusBalance the new balance.
 */
public class PromoCodeResponse {
    private boolean error;
    private String message;
    private Integer bonusBalance;

    public boolean getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public Integer getBonusBalance() {
        return bonusBalance;
    }
}
