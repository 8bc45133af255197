/*
 * Holds cart helpers: one groups catalogue products by id into wrappers, the other sums product
 * totals into a cart price.
 */
package com.talrafen.estore.cart;

import android.util.Log;

import com.talrafen.estore.cart.model.CartProductWrapper;
import com.talrafen.estore.cart.rest.Product;
import com.talrafen.estore.catalogue.rest.CatalogueProduct;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CartUtils {

    /**
     * Returns null, not an empty map, for null or empty input. The first product with an id
     * creates its wrapper, and later ones with the same id are appended to it. If creating the
     * wrapper throws, that product is logged and skipped, and the next product with that id tries
     * again.
     */
    static Map<String, CartProductWrapper> getWrapperMap(List<CatalogueProduct> productList) {
        if (productList == null || productList.isEmpty()) {
            return null;
        } else {
            Map<String, CartProductWrapper> resultMap = new HashMap<>();

            for (CatalogueProduct product : productList) {
                if (resultMap.containsKey(product.getId())) {
                    CartProductWrapper wrapper = resultMap.get(product.getId());
                    wrapper.addToProductList(product);
                } else {
                    try {
                        resultMap.put(product.getId(), new CartProductWrapper(product));
                    } catch (CloneNotSupportedException e) {
                        Log.e(product.getClass().getName(), e.getMessage());
                    }
                }
            }

            return resultMap;
        }
    }

    /**
     * Null products and null totals are skipped. A negative sum is clamped, for example totals 5.0
     * and -8.0 give -3.0, which returns 0.
     */
    static double calculatePrice(List<Product> productList) {
        double result = 0.0;
        if (productList != null && !productList.isEmpty()) {
            for (Product product : productList) {
                if (product != null && product.getTotalPrice() != null) {
                    result += product.getTotalPrice();
                }
            }
        }

        return result >= 0 ? result : 0;
    }
}
