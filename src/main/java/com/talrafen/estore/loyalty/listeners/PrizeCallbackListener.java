package com.talrafen.estore.loyalty.listeners;

import android.view.View;

/**
 * Bound to the apply and suspend buttons of fragment_loyalty_prize.
 */
public interface PrizeCallbackListener {
    void onApplyPrizeClick(View view);

    void onSuspendClick(View view);
}
