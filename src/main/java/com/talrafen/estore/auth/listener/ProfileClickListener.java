/*
 * Profile screen clicks: changing one field, logging out, and saving.
 */
package com.talrafen.estore.auth.listener;

import android.view.View;

import com.talrafen.estore.auth.rest.Field;

public interface ProfileClickListener {
    void onFieldChangeClick(View view, Field field);

    void onLogout(View view);

    void onSave(View view);
}
