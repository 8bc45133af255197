package com.talrafen.estore.loyalty.listeners;

import android.view.View;

import com.talrafen.estore.loyalty.model.ChipDialogDto;

/**
 * Bound to the confirm button of fragment_dialog_loyalty.
 */
public interface DialogClickListener {
    void onConfirmClick(View v, ChipDialogDto model);
}
