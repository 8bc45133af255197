/*
 * One form row, moved between screens as a Parcelable and read from the server as JSON. The Parcel
 * constructor must read the fields in exactly the order writeToParcel writes them, or every value
 * after a mismatch lands in the wrong field. Rows built with a type are local rows such as the
 * phone or password.
 */
package com.talrafen.estore.auth.rest;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.talrafen.estore.auth.model.BaseRvItem;

/**
 * A registration or profile field. Types: 0 phone, 1 password, 2 server field, 3 description,
 * 5 password confirmation (profile: logout), 6 profile save button. Server fields come as type 2.
 */
public class Field implements BaseRvItem, Parcelable {

    @Expose
    private String id;
    @Expose
    private String title;
    /**
     * Starts as an empty string, so a row whose value is never set or sent still yields "" rather
     * than null.
     */
    @Expose
    private String value = "";
    /**
     * Defaults to 2, which is why a server field without a type counts as a server field.
     */
    @Expose
    private int type = 2;
    @Expose
    private boolean optional;

    private int selectedOperatorIndex;

    public Field() {
    }

    /**
     * A description row; the text is shown as its title.
     */
    public Field(String description) {
        this.title = description;
        this.type = 3;
    }

    /**
     * Rows built this way have a null id.
     */
    public Field(String title, boolean optional, int type) {
        this.title = title;
        this.optional = optional;
        this.type = type;
    }

    /**
     * Reads id, title, value, type, optional and operator index, the order writeToParcel uses.
     */
    protected Field(Parcel in) {
        id = in.readString();
        title = in.readString();
        value = in.readString();
        type = in.readInt();
        // optional is stored as a byte, 1 or 0, and any non-zero byte reads back as true.
        optional = in.readByte() != 0;
        selectedOperatorIndex = in.readInt();
    }

    /**
     * Android uses this creator to rebuild rows from a Parcel.
     */
    public static final Creator<Field> CREATOR = new Creator<Field>() {
        @Override
        public Field createFromParcel(Parcel in) {
            return new Field(in);
        }

        @Override
        public Field[] newArray(int size) {
            return new Field[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(value);
        dest.writeInt(type);
        dest.writeByte((byte) (optional ? 1 : 0));
        dest.writeInt(selectedOperatorIndex);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean getOptional() {
        return optional;
    }

    public int getSelectedOperatorIndex() {
        return selectedOperatorIndex;
    }

    public void setSelectedOperatorIndex(int selectedOperatorIndex) {
        this.selectedOperatorIndex = selectedOperatorIndex;
    }
}
