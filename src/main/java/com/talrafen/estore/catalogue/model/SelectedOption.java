/*
 * Pairs an option's id, name and required flag with a single chosen value. It is built from an
 * Option, which copies the three fields and leaves optionValue null, or empty for Gson, or from a
 * Parcel. The Parcel constructor and writeToParcel must keep the same field order, and optionValue
 * travels as a nested Parcelable that may be null.
 */
package com.talrafen.estore.catalogue.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An option of a product with the value the user chose; optionValue is null while nothing is
 * chosen. Its Gson form is what the cart table stores and what an order sends.
 */
public class SelectedOption implements Parcelable {

    private String optionId;

    private String optionName;

    private boolean required;

    private OptionValue optionValue;

    /**
     * No-argument form, used by Gson and by callers that fill the fields through setters.
     */
    public SelectedOption() {
    }

    /**
     * Starts with no value chosen.
     */
    public SelectedOption(Option option) {
        // The Option's value list and selected name are not copied; the choice has to be set later
        // through setOptionValue.
        this.optionId = option.getOptionId();
        this.optionName = option.getOptionName();
        this.required = option.getRequired();
    }

    protected SelectedOption(Parcel in) {
        optionId = in.readString();
        optionName = in.readString();
        required = in.readByte() != 0;
        // Uses OptionValue's class loader so the nested Parcelable can be resolved; a null written
        // by writeParcelable reads back as null.
        optionValue = in.readParcelable(OptionValue.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(optionId);
        dest.writeString(optionName);
        dest.writeByte((byte) (required ? 1 : 0));
        // writeParcelable accepts null, so an option with nothing chosen can still be parcelled.
        dest.writeParcelable(optionValue, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SelectedOption> CREATOR = new Creator<SelectedOption>() {
        @Override
        public SelectedOption createFromParcel(Parcel in) {
            return new SelectedOption(in);
        }

        @Override
        public SelectedOption[] newArray(int size) {
            return new SelectedOption[size];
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

    /**
     * A required option whose optionValue is still null means the user has not made the choice
     * yet.
     */
    public boolean getRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public OptionValue getOptionValue() {
        return optionValue;
    }

    public void setOptionValue(OptionValue optionValue) {
        this.optionValue = optionValue;
    }
}
