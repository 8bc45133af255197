/*
 * Holds one promotion as parsed from JSON by Gson and bound to views, and can be passed between
 * screens as a Parcelable. Fields marked with @Expose map to the server keys named in their
 * SerializedName, while score and progressVisibility are local state for the UI. The Parcel
 * constructor reads values in exactly the order writeToParcel writes them, so the two must change
 * together. The bindable getters for score and progressVisibility refresh when setters call
 * notifyPropertyChanged with their binding ids.
 */
package com.talrafen.estore.loyalty.rest;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PromoObject extends BaseObservable implements Parcelable{

    /**
     * Never assigned; getScore builds the score from the two counts instead.
     */
    private String score;

    @SerializedName("Title")
    @Expose
    private String title;

    @SerializedName("Description")
    @Expose
    private String desc;

    /**
     * Without SerializedName, Gson matches picUrl, isSinglePromoCode and id by their Java field
     * names.
     */
    @Expose
    private String picUrl;

    @SerializedName("StartDate")
    @Expose
    private String startDate;

    @SerializedName("EndDate")
    @Expose
    private String endDate;

    @SerializedName("PromoCodePopupText")
    @Expose
    private String popUpText;

    @Expose
    private Boolean isSinglePromoCode;

    @SerializedName("FishkaCount")
    @Expose
    private Integer chipsCount;

    @SerializedName("FishkaPicUrl")
    @Expose
    private String chipPicUrl;

    @SerializedName("FishkaEnteredCount")
    @Expose
    private Integer chipsPressedCount;

    @SerializedName("CongratulationsText")
    @Expose
    private String congratulationsMsg;

    @Expose
    private String id;


    /**
     * UI-only state for a loading indicator; it is not written to the Parcel.
     */
    private int progressVisibility;

    public PromoObject(){}

    protected PromoObject(Parcel in) {
        title = in.readString();
        desc = in.readString();
        picUrl = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        popUpText = in.readString();
        // The flag travels as text, so a null value written as "null" parses back as false rather
        // than null.
        isSinglePromoCode = Boolean.parseBoolean(in.readString());
        chipsCount = (Integer) in.readValue(Integer.class.getClassLoader());
        chipPicUrl = in.readString();
        chipsPressedCount = (Integer) in.readValue(Integer.class.getClassLoader());
        congratulationsMsg = in.readString();
        id = in.readString();
        // 0 equals View.VISIBLE, so an unparceled object starts with its progress indicator
        // showing.
        progressVisibility = 0;
    }

    /**
     * The Parcelable contract requires this field so that Android can rebuild single objects and
     * arrays from a Parcel.
     */
    public static final Creator<PromoObject> CREATOR = new Creator<PromoObject>() {
        @Override
        public PromoObject createFromParcel(Parcel in) {
            return new PromoObject(in);
        }

        @Override
        public PromoObject[] newArray(int size) {
            return new PromoObject[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getPopUpText() {
        return popUpText;
    }

    public void setPopUpText(String popUpText) {
        this.popUpText = popUpText;
    }

    public Boolean getSinglePromoCode() {
        return isSinglePromoCode;
    }

    public void setSinglePromoCode(Boolean singlePromoCode) {
        isSinglePromoCode = singlePromoCode;
    }

    public Integer getChipsCount() {
        return chipsCount;
    }

    public void setChipsCount(Integer chipsCount) {
        this.chipsCount = chipsCount;
    }

    public String getChipPicUrl() {
        return chipPicUrl;
    }

    public void setChipPicUrl(String chipPicUrl) {
        this.chipPicUrl = chipPicUrl;
    }

    public Integer getChipsPressedCount() {
        return chipsPressedCount;
    }

    public void setChipsPressedCount(Integer chipsPressedCount) {
        this.chipsPressedCount = chipsPressedCount;
        // Changing the pressed count also refreshes the bound score text, so the shown score
        // follows pressed chips.
        setScore();
    }

    public String getCongratulationsMsg() {
        return congratulationsMsg;
    }

    public void setCongratulationsMsg(String congratulationsMsg) {
        this.congratulationsMsg = congratulationsMsg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each write here must line up, in order and type, with the matching read in the Parcel
        // constructor.
        parcel.writeString(title);
        parcel.writeString(desc);
        parcel.writeString(picUrl);
        parcel.writeString(startDate);
        parcel.writeString(endDate);
        parcel.writeString(popUpText);
        parcel.writeString(String.valueOf(isSinglePromoCode));
        // writeValue keeps both counts boxed, so a null chipsCount or chipsPressedCount reads
        // back as null.
        parcel.writeValue(chipsCount);
        parcel.writeString(chipPicUrl);
        parcel.writeValue(chipsPressedCount);
        parcel.writeString(congratulationsMsg);
        parcel.writeString(id);
    }

    @Bindable()
    public int getProgressVisibility() {
        return progressVisibility;
    }

    public void setProgressVisibility(int progressVisibility) {
        this.progressVisibility = progressVisibility;
        // data binding id of progressVisibility
        notifyPropertyChanged(19);
    }

    public void setScore(){
        // data binding id of score
        notifyPropertyChanged(21);
    }

    @Bindable
    public String getScore(){
        // Built on each call from the two boxed counts; for example, 3 pressed out of 10 gives
        // "3/10". A null count appears as the text null.
        return chipsPressedCount + "/" + chipsCount;
    }
}
