/*
 * Order summary serialized with Gson: the product list, one currency and the summed line totals.
 * The constructor takes the currency from the first product and adds each non-null product's
 * getTotalPrice, e.g. lines of 100 and 50 give 150. Products in other currencies are summed as
 * they are.
 */
package com.talrafen.estore.cart.rest;

import com.google.gson.annotations.Expose;
import com.talrafen.estore.loyalty_system.screen_gifts.model.GiftOrder;

import java.util.List;

public class ProductInfo {

    @Expose
    private List<Product> products;

    @Expose
    private String totalCurrency;

    @Expose
    private Double totalPrice;

    /**
     * Leaves products null, so set it before calling addGiftOrders.
     */
    public ProductInfo() {

    }

    public ProductInfo(List<Product> products) {
        this.products = products;
        if (products.size() > 0 && products.get(0) != null) {
            this.totalCurrency = products.get(0).getCurrency();
        }
        this.totalPrice = 0.0;
        for (Product product : this.products) {
            if (product != null && product.getTotalPrice() != null) {
                this.totalPrice += product.getTotalPrice();
            }
        }
    }

    /**
     * Appends one GIFT-type line per gift with only id, name and quantity, so totalPrice does not
     * change. It writes into the list given to the constructor, which must be non-null and
     * mutable.
     */
    public void addGiftOrders(List<GiftOrder> gifts) {
        for (GiftOrder gift : gifts) {
            Product product = new Product();
            product.setId(gift.getGift().getId());
            product.setName(gift.getGift().getName());
            product.setCount(gift.getQuantity());
            product.setProductType(Product.ProductType.GIFT);
            this.products.add(product);
        }
    }

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public String getTotalCurrency() {
        return totalCurrency;
    }

    public void setTotalCurrency(String totalCurrency) {
        this.totalCurrency = totalCurrency;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

}
