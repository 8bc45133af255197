package com.talrafen.estore.fastcall;

/**
 * Host of the main-page adapter: runs the action tile (click-to-call) and the sign-in request.
 */
public interface RwMainAdapterActionClickListener {

    void doAction();

    void forwardToAuthorizationActivity();
}
