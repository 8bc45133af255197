package com.talrafen.estore.loyalty.listeners;

import com.talrafen.estore.loyalty.model.ChipDialogDto;

/**
 * Result of the promo code dialog: a filled code, or an empty input.
 */
public interface DialogCallbackListener {
    void onConfirm(ChipDialogDto dialogModel);

    void onInputError();
}
