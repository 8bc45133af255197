/*
 * Holds one gift and the quantity wanted, and carries that pair between Android components as a
 * Parcelable. The setters return the order itself so calls can be chained, and the quantity
 * helpers return the new count. Equality and hash code look only at the gift, so orders of the
 * same gift with quantities 1 and 3 are equal and collide in sets and maps.
 */
package com.talrafen.estore.loyalty_system.screen_gifts.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftOrder implements Parcelable {
    private LoyaltySystemGift gift;
    private int quantity;

    public static final Creator<GiftOrder> CREATOR = new Creator<GiftOrder>() {
        @Override
        public GiftOrder createFromParcel(Parcel in) {
            return new GiftOrder(in);
        }

        @Override
        public GiftOrder[] newArray(int size) {
            return new GiftOrder[size];
        }
    };

    public LoyaltySystemGift getGift() {
        return gift;
    }

    public GiftOrder setGift(LoyaltySystemGift gift) {
        this.gift = gift;
        return this;
    }

    public int getQuantity() {
        return quantity;
    }

    public GiftOrder setQuantity(int quantity) {
        this.quantity = quantity;
        return this;
    }

    public GiftOrder(LoyaltySystemGift gift, int quantity) {
        this.gift = gift;
        this.quantity = quantity;
    }

    /**
     * Reads the gift first and the quantity second, the same order writeToParcel uses; changing
     * the order on one side alone would misread the parcel.
     */
    protected GiftOrder(Parcel in) {
        gift = in.readParcelable(LoyaltySystemGift.class.getClassLoader());
        quantity = in.readInt();
    }

    public int increaseQty(){
        return ++quantity;
    }

    public int decreaseQty(){
        return --quantity;
    }

    /**
     * Adds count and returns the sum, so quantity 2 with count 3 gives 5.
     */
    public int increaseQtyBy(int count){
        quantity += count;
        return quantity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(gift, i);
        parcel.writeInt(quantity);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GiftOrder giftOrder = (GiftOrder) o;

        return gift != null ? gift.equals(giftOrder.gift) : giftOrder.gift == null;
    }

    @Override
    public int hashCode() {
        return gift != null ? gift.hashCode() : 0;
    }
}
