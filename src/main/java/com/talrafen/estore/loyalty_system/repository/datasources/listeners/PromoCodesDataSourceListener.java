package com.talrafen.estore.loyalty_system.repository.datasources.listeners;

import com.talrafen.estore.loyalty_system.screen_promocodes.model.PromoCodeInfo;

import java.util.List;

public interface PromoCodesDataSourceListener {

    void onPromoCodesLoaded(List<PromoCodeInfo> codes);

    /**
     * newBalance is the balance after the code; result is the server's message ("success" when
     * the code was taken).
     */
    void onPromoCodeAdded(Integer newBalance, String result);

    void onErrorOccurred(String error);
}
