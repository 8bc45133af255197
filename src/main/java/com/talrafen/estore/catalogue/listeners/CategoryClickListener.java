/*
 * Called with the tapped category's details when a catalogue category is clicked.
 */
package com.talrafen.estore.catalogue.listeners;

import com.talrafen.estore.catalogue.rest.CategoryDetails;

public interface CategoryClickListener {

    void onClick(CategoryDetails category);
}
