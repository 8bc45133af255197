package com.talrafen.estore.auth.model;

/**
 * A row of the registration form; its type is the adapter's view type.
 */
public interface BaseRvItem {
    int getType();
}
