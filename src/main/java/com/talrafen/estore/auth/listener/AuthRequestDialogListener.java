/*
 * Callback for the OK button of an authentication request dialog.
 */
package com.talrafen.estore.auth.listener;

public interface AuthRequestDialogListener {
    void onOkBtnClick();
}
