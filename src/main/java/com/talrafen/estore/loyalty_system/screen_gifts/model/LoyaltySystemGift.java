/*
 * A catalogue gift that can move between screens as a Parcel. writeToParcel and the Parcel
 * constructor carry id, name, photo URL, description, price and the delivery flag in the same
 * order. cardOpened is transient, so it is skipped when the gift is parcelled. Two gifts are equal
 * exactly when their ids are equal, with two null ids counting as equal, so list lookups work by
 * id alone.
 */
package com.talrafen.estore.loyalty_system.screen_gifts.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A gift of the catalogue, bought with bonuses. Gifts are the same when their ids are.
 */
public class LoyaltySystemGift implements Parcelable {

    /**
     * Sole basis of equals and hashCode.
     */
    private String id;
    private String name;
    private String photoUrl;
    private String description;
    /**
     * Boxed, so a gift can have no price at all.
     */
    private Integer price;
    /**
     * True when the gift can come with a delivery order, not only be picked up in the shop.
     */
    @SerializedName("isPossibleDelivery")
    private boolean itToDeliver;
    /**
     * UI state only: the row's card is expanded. Neither sent, received nor parcelled.
     */
    private transient boolean cardOpened;

    public LoyaltySystemGift() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one order without the
     * other would put values into the wrong fields.
     */
    protected LoyaltySystemGift(Parcel in) {
        id = in.readString();
        name = in.readString();
        photoUrl = in.readString();
        description = in.readString();
        // price may be null, so it is read back as a boxed value.
        price = (Integer) in.readValue(Integer.class.getClassLoader());
        // The flag travels as one byte, and any non-zero value means true.
        itToDeliver = in.readByte() != 0;
    }

    /**
     * Android uses this to rebuild gifts, singly or as an array, from a Parcel.
     */
    public static final Creator<LoyaltySystemGift> CREATOR = new Creator<LoyaltySystemGift>() {
        @Override
        public LoyaltySystemGift createFromParcel(Parcel in) {
            return new LoyaltySystemGift(in);
        }

        @Override
        public LoyaltySystemGift[] newArray(int size) {
            return new LoyaltySystemGift[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(photoUrl);
        parcel.writeString(description);
        // writeValue keeps a null price as null instead of failing on unboxing.
        parcel.writeValue(price);
        parcel.writeByte((byte) (itToDeliver ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getDescription() {
        return description;
    }

    public Integer getPrice() {
        return price;
    }

    /**
     * Takes an int, so a price set this way is never null.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public boolean isItToDeliver() {
        return itToDeliver;
    }

    public void setItToDeliver(boolean itToDeliver) {
        this.itToDeliver = itToDeliver;
    }

    public boolean isCardOpened() {
        return cardOpened;
    }

    public void setCardOpened(boolean cardOpened) {
        this.cardOpened = cardOpened;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LoyaltySystemGift)) return false;
        LoyaltySystemGift that = (LoyaltySystemGift) o;
        // If both ids are null the gifts are equal. If only this id is null they are not.
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        // Matches equals: the same id gives the same hash, and a null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }
}
