/*
 * Receives the filled call-back form when the user taps send.
 */
package com.talrafen.estore.callback.model;

public interface CallbackListener {
    void onSendCallbackClick(CallbackBindObj bindObj);
}
