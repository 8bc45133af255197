/*
 * Contract a host activity implements so the login and registration fragments can report submits,
 * request navigation or exit, read the shared form items and show messages.
 */
package com.talrafen.estore.auth;

import androidx.appcompat.app.AppCompatActivity;

import com.talrafen.estore.auth.model.BaseRvItem;

import java.util.List;

public interface AuthFragmentCallback {
    void notifyOnLoginSubmit(int operatorId, String phone, String password);
    void notifyOnRegSubmit(int operatorId, String phone, String password);
    void moveToLogin();
    void moveToRegister();
    void exit();

    List<BaseRvItem> getItemList();
    void showMessage(int msgId, String details);
    AppCompatActivity getActivity();
}
