/*
 * Groups cart entries of one catalogue product. Each add or remove changes the list, then
 * recomputes totalPrice as the sum of the parsed price strings and amount as the list size. The
 * prototype is a copy of the first product taken at construction and kept apart from the list, so
 * it survives removing every entry.
 */
package com.talrafen.estore.cart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.talrafen.estore.catalogue.rest.CatalogueProduct;

import java.util.ArrayList;
import java.util.List;

public class CartProductWrapper implements Parcelable {

    /**
     * Set from productList.size() after every add or remove.
     */
    private int amount;
    private double totalPrice;
    private List<CatalogueProduct> productList = new ArrayList<>();
    private CatalogueProduct prototype;

    private CartProductWrapper(){

    }

    public CartProductWrapper(CatalogueProduct product) throws CloneNotSupportedException {
        this();
        prototype = product.copy();
        addToProductList(product);
        calculateTotalPrice();
        resize();
    }

    public void addToProductList(CatalogueProduct product) {
        productList.add(product);
        calculateTotalPrice();
        resize();
    }

    public void removeOne() {
        if (amount > 0) {
            // Removes the oldest entry; nothing happens when the list is already empty.
            productList.remove(0);
            calculateTotalPrice();
            resize();
        }
    }

    public int getAmount() {
        return amount;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    /**
     * Returns the live list, so changing it directly leaves amount and totalPrice stale until the
     * next add or remove.
     */
    public List<CatalogueProduct> getProductList() {
        return productList;
    }

    public CatalogueProduct getPrototype() {
        return prototype;
    }

    private void resize() {
        if (productList != null) {
            amount = productList.size();
        }
    }

    /**
     * Rebuilds the sum from scratch, e.g. prices "10.5" and "10.5" give 21.0. A null or
     * non-numeric price makes Double.parseDouble throw.
     */
    private void calculateTotalPrice() {
        if (productList != null) {
            totalPrice = 0;
            for(CatalogueProduct product : productList) {
                double price = Double.parseDouble(product.getPrice());
                totalPrice += price;
            }
        }
    }

    /**
     * Only the product list travels in the parcel. After unparceling, amount and totalPrice are
     * recomputed from the list and prototype is null.
     */
    private CartProductWrapper(Parcel in){
        in.readTypedList(productList, CatalogueProduct.CREATOR);
        calculateTotalPrice();
        resize();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(productList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CartProductWrapper> CREATOR = new Creator<CartProductWrapper>() {
        @Override
        public CartProductWrapper createFromParcel(Parcel in) {
            return new CartProductWrapper(in);
        }

        @Override
        public CartProductWrapper[] newArray(int size) {
            return new CartProductWrapper[size];
        }
    };
}
