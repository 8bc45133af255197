/*
 * Receives a submit click together with its password change request.
 */
package com.talrafen.estore.auth.listener;

import android.view.View;

import com.talrafen.estore.auth.rest.Password;

public interface PassSubmitListener {
    void onSubmit(View view, Password password);
}
