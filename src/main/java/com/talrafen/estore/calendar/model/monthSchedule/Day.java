package com.talrafen.estore.calendar.model.monthSchedule;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One day of a month schedule ("yyyy-MM-dd"); reserved means no free time is left on it.
 */
public class Day implements Parcelable {

    private String date;
    private boolean reserved;

    protected Day(Parcel in) {
        date = in.readString();
        reserved = in.readByte() != 0;
    }

    public String getDate() {
        return date;
    }

    public boolean isReserved() {
        return reserved;
    }

    /**
     * Days are equal when they have the same date, so a restored copy is found with indexOf.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Day)) return false;
        return date != null ? date.equals(((Day) o).date) : ((Day) o).date == null;
    }

    @Override
    public int hashCode() {
        return date != null ? date.hashCode() : 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeByte((byte) (reserved ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Day> CREATOR = new Creator<Day>() {
        @Override
        public Day createFromParcel(Parcel in) {
            return new Day(in);
        }

        @Override
        public Day[] newArray(int size) {
            return new Day[size];
        }
    };
}
