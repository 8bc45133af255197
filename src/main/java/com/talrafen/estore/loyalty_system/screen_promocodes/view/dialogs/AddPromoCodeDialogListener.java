package com.talrafen.estore.loyalty_system.screen_promocodes.view.dialogs;

public interface AddPromoCodeDialogListener {
    void onAddPromoCode(String code);
}
