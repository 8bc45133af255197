/*
 * One choice of a product option, parcelled on its own or inside the lists of Option and
 * SelectedOption. Its values are set once, by the three-argument constructor or from a Parcel, and
 * it has no setters.
 */
package com.talrafen.estore.catalogue.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One value of a product option; price is added to the product price when the value is chosen.
 */
public class OptionValue implements Parcelable {

    private String id;

    private String name;

    /**
     * Extra amount as a double; a value of 0 leaves the product price unchanged.
     */
    private double price;

    public OptionValue(String id, String name, double price) {
        this.id = id;
        this.name = name;
        this.price = price;
    }

    /**
     * Reads id, name and price in the order writeToParcel writes them; changing one side alone
     * shifts every later read.
     */
    protected OptionValue(Parcel in) {
        id = in.readString();
        name = in.readString();
        price = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeDouble(price);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Option rebuilds its value list through this CREATOR with createTypedArrayList.
     */
    public static final Creator<OptionValue> CREATOR = new Creator<OptionValue>() {
        @Override
        public OptionValue createFromParcel(Parcel in) {
            return new OptionValue(in);
        }

        @Override
        public OptionValue[] newArray(int size) {
            return new OptionValue[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }
}
