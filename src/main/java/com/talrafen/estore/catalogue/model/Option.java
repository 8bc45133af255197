package com.talrafen.estore.catalogue.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A product option as the catalogue sends it: its values to choose from and whether a value is
 * required before the product can go to the cart.
 */
public class Option implements Parcelable {

    private String optionId;

    private String optionName;

    private boolean required;

    private List<OptionValue> optionValues;

    /**
     * Name of the chosen value, set when an order is repeated from the history.
     */
    private String selectedName;

    public Option() {
    }

    protected Option(Parcel in) {
        optionId = in.readString();
        optionName = in.readString();
        required = in.readByte() != 0;
        optionValues = in.createTypedArrayList(OptionValue.CREATOR);
        selectedName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(optionId);
        dest.writeString(optionName);
        dest.writeByte((byte) (required ? 1 : 0));
        dest.writeTypedList(optionValues);
        dest.writeString(selectedName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Option> CREATOR = new Creator<Option>() {
        @Override
        public Option createFromParcel(Parcel in) {
            return new Option(in);
        }

        @Override
        public Option[] newArray(int size) {
            return new Option[size];
        }
    };

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public boolean getRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public List<OptionValue> getOptionValues() {
        return optionValues;
    }

    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }
}
