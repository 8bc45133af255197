/*
 * A single callback that signals the main content has finished loading.
 */
package com.talrafen.estore.splash;

public interface MainActivityProgressListener {
    void onContentLoaded();
}
