/*
 * Callbacks a hosting activity supplies to its fragments. MainPageFragment casts its context to
 * this type on attach, then asks it to place calls and for the cart flag.
 */
package com.talrafen.estore.main;

import androidx.fragment.app.Fragment;

import com.talrafen.estore.auth.rest.Field;

public interface FragmentCallbackListener {
    void tryToCall();
    boolean isAuthorized();
    Field[] getUserFields();
    String getToken();
    void startAuthorization();
    void logout();
    void onMainFragmentStarted(Fragment fragment);
    boolean isCartAvailable();
}
