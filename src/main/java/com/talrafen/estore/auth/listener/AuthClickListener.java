package com.talrafen.estore.auth.listener;

import android.view.View;

import com.talrafen.estore.auth.model.SubmitItem;

/**
 * Clicks of the login form and of the registration submit row.
 */
public interface AuthClickListener {
    void onSubmit(View view);

    void onFormChange(View view);

    void onAnonymousAccess(View view);

    void onSpamCheck(View view, SubmitItem item);
}
