package com.talrafen.estore.loyalty.listeners;

import android.view.View;

import com.talrafen.estore.loyalty.model.ChipData;

/**
 * Bound to the chip image of item_chip.
 */
public interface ChipClickListener {
    void onChipClick(View v, ChipData data);
}
