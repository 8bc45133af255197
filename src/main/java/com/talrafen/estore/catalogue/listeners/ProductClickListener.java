package com.talrafen.estore.catalogue.listeners;

import android.view.View;

import com.talrafen.estore.catalogue.rest.CatalogueProduct;

/**
 * Clicks on a product tile or card, as the item_product and item_product_card bindings route them.
 */
public interface ProductClickListener {

    void onProductItemClick(CatalogueProduct product);

    void onAddToCartClick(CatalogueProduct product);

    void onAddToFavoritesBtnAreaClick(View areaButton, CatalogueProduct product);

    void onAddToFavoritesClick(View favoritesImg, CatalogueProduct product);

    void onShareClick(CatalogueProduct product);
}
