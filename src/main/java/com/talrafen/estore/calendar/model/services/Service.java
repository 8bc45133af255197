/*
 * A bookable calendar service, as received in ServicesResponse, passed between Android components
 * as a Parcelable. Every field comes from the response and only checked can be changed, by the
 * picker. The Parcel constructor and writeToParcel must keep the same field order, and Android
 * uses CREATOR to rebuild instances.
 */
package com.talrafen.estore.calendar.model.services;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A service that can be booked at an address, with the masters who do it. checked is the
 * picker's selection state.
 */
public class Service implements Parcelable {

    private String id;
    private String name;
    private int price;
    private int duration;
    private String currency;
    private String[] masterIds;
    private boolean checked;

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field has to go in at the
     * same place in both methods, or every later field is read from the wrong bytes.
     */
    protected Service(Parcel in) {
        id = in.readString();
        name = in.readString();
        price = in.readInt();
        duration = in.readInt();
        currency = in.readString();
        masterIds = in.createStringArray();
        // Any non-zero byte reads as true; writeToParcel writes only 1 or 0.
        checked = in.readByte() != 0;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    /**
     * In minutes.
     */
    public int getDuration() {
        return duration;
    }

    public String getCurrency() {
        return currency;
    }

    public String[] getMasterIds() {
        return masterIds;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(price);
        dest.writeInt(duration);
        dest.writeString(currency);
        dest.writeStringArray(masterIds);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so there are no content flags to report.
        return 0;
    }

    public static final Creator<Service> CREATOR = new Creator<Service>() {
        @Override
        public Service createFromParcel(Parcel in) {
            return new Service(in);
        }

        @Override
        public Service[] newArray(int size) {
            return new Service[size];
        }
    };
}
