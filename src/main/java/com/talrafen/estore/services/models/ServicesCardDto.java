/*
 * Holds one service card's text fields for data binding and for passing between screens in a
 * Parcel. An instance can come from a cart Product, from a Parcel or from setters. The Expose
 * marks flag the six text fields for Gson when it is set to honour them. isPicLoaded is only view
 * state: layouts observe it through the Bindable getter, and every Parcel read resets it to 0.
 */
package com.talrafen.estore.services.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.Expose;
import com.talrafen.estore.cart.rest.Product;

/**
 * Parcelable card for one service; only the five text fields and the id cross a Parcel, and isPicLoaded
 * always restarts at 0.
 */
public class ServicesCardDto extends BaseObservable implements Parcelable {

    /**
     * Rebuilds cards through the protected Parcel constructor; newArray only allocates an empty
     * array of the requested size, as Parcelable requires.
     */
    public static final Creator<ServicesCardDto> CREATOR = new Creator<ServicesCardDto>() {
        @Override
        public ServicesCardDto createFromParcel(Parcel in) {
            return new ServicesCardDto(in);
        }

        @Override
        public ServicesCardDto[] newArray(int size) {
            return new ServicesCardDto[size];
        }
    };
    @Expose
    private String title;
    @Expose
    private String picUrl;
    @Expose
    private String desc;
    @Expose
    private String price;
    @Expose
    private String currency;
    @Expose
    private String id;

    /**
     * Not parcelled, copied or exposed to Gson; any int is stored as given, and every constructor
     * and copy starts it at 0.
     */
    private int isPicLoaded;

    public ServicesCardDto() {

    }

    /**
     * Reads must follow writeToParcel's order exactly (title, picUrl, desc, price, currency, id),
     * because Parcel strings are positional; adding a field means changing both methods.
     */
    protected ServicesCardDto(Parcel in) {
        title = in.readString();
        picUrl = in.readString();
        desc = in.readString();
        price = in.readString();
        currency = in.readString();
        id = in.readString();
        isPicLoaded = 0;
    }

    public ServicesCardDto(Product pr) {
        title = pr.getName();
        picUrl = pr.getUrl();
        desc = pr.getDesc();
        // pr.getPrice() must not be null, since toString is called on it.
        price = pr.getPrice().toString();
        currency = pr.getCurrency();
        isPicLoaded = 0;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        // Returns "" instead of null, so callers never get a null URL; the field itself may still
        // hold null, and copy and writeToParcel pass that raw value on.
        return picUrl == null ? "" : picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setIsPicLoaded(int isPicLoaded) {
        this.isPicLoaded = isPicLoaded;
        // binding id of the isPicLoaded property
        notifyPropertyChanged(13);
    }

    @Bindable
    public int getIsPicLoaded() {
        return isPicLoaded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes defines the Parcel layout that the protected constructor reads
        // back.
        dest.writeString(title);
        dest.writeString(picUrl);
        dest.writeString(desc);
        dest.writeString(price);
        dest.writeString(currency);
        dest.writeString(id);
    }

    /**
     * The copy gets the five text fields and the id, and starts with isPicLoaded at 0.
     */
    public ServicesCardDto copy() {
        ServicesCardDto newItem = new ServicesCardDto();
        newItem.setTitle(this.title);
        newItem.setPicUrl(this.picUrl);
        newItem.setDesc(this.desc);
        newItem.setPrice(this.price);
        newItem.setCurrency(this.currency);
        newItem.setId(this.id);

        return newItem;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
