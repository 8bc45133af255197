/*
 * Reply of getProductsServicesByIds. It nests the refreshed products, the services and the user's
 * discount under data.
 */
package com.talrafen.estore.cart.rest;

import com.talrafen.estore.catalogue.rest.CatalogueProduct;
import com.talrafen.estore.services.models.ServicesCardDto;

import java.util.List;

public class ProductsServicesResponseBody {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private List<CatalogueProduct> products;

        private List<ServicesCardDto> services;

        /**
         * One discount for the whole reply, not one per item.
         */
        private Discount discount;

        public List<CatalogueProduct> getProducts() {
            return products;
        }

        public List<ServicesCardDto> getServices() {
            return services;
        }

        public Discount getDiscount() {
            return discount;
        }
    }

    /**
     * discountType: 0 none, 1 percent, 2 fixed amount.
     */
    public static class Discount {

        private int discountType;

        /**
         * Read according to discountType. For example, a value of 10 means 10 percent off under
         * type 1, or an amount of 10 off under type 2.
         */
        private int discountValue;

        public int getDiscountType() {
            return discountType;
        }

        public int getDiscountValue() {
            return discountValue;
        }
    }
}
