package com.talrafen.estore.auth.listener;

import com.talrafen.estore.auth.rest.Password;

/**
 * What the profile dialogs report back to the profile screen.
 */
public interface FieldChangeListener {
    void showMessage(String text);

    void onPasswordChanged(Password password);
}
