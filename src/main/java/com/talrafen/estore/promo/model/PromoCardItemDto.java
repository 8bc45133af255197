/*
 * Holds one promo card's data (effective time, title, site link, description, picture link) and a
 * data-binding flag for whether its picture is loaded. The five @Expose fields are the ones Gson
 * maps when it is set to honour @Expose; isPicLoaded is not exposed. Android Parcel transport goes
 * through writeToParcel and the protected Parcel constructor, which must handle the same fields in
 * the same order. The picture flag is not written to the parcel, so an unparcelled copy starts
 * with it at 0.
 */
package com.talrafen.estore.promo.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.Expose;

public class PromoCardItemDto extends BaseObservable implements Parcelable {
    @Expose
    private Long effectiveTime;
    @Expose
    private String title;
    @Expose
    private String siteUrl;
    @Expose
    private String desc;
    @Expose
    private String picUrl;

    /**
     * Only for UI state: it is not in the JSON mapping and not in the parcel.
     */
    private int isPicLoaded;

    public PromoCardItemDto() {
    }

    public Long getEffectiveTime() {
        return this.effectiveTime;
    }

    public void setEffectiveTime(Long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSiteUrl() {
        return this.siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }


    public void setIsPicLoaded(int isVisible) {
        this.isPicLoaded = isVisible;
        // Without this notification, views bound to getIsPicLoaded would keep the old value.
        notifyPropertyChanged(13);
    }

    @Bindable
    public int getIsPicLoaded() {
        return this.isPicLoaded;
    }

    protected PromoCardItemDto(Parcel in) {
        // A 0x00 marker means null and nothing follows; any other marker is followed by the long.
        // For example, null is written as the single byte 0x00, while 1500 is written as 0x01 and
        // then the long 1500.
        effectiveTime = in.readByte() == 0x00 ? null : in.readLong();
        title = in.readString();
        siteUrl = in.readString();
        desc = in.readString();
        picUrl = in.readString();
        // Reset rather than read, because writeToParcel never writes this flag.
        isPicLoaded = 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (effectiveTime == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(effectiveTime);
        }
        // same order as read in the Parcel constructor
        dest.writeString(title);
        dest.writeString(siteUrl);
        dest.writeString(desc);
        dest.writeString(picUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances and arrays from a parcel.
     */
    public static final Parcelable.Creator<PromoCardItemDto> CREATOR = new Parcelable.Creator<PromoCardItemDto>() {
        @Override
        public PromoCardItemDto createFromParcel(Parcel in) {
            return new PromoCardItemDto(in);
        }

        @Override
        public PromoCardItemDto[] newArray(int size) {
            return new PromoCardItemDto[size];
        }
    };
}
