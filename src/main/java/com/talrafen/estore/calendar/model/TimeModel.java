/*
 * One slot of a day's schedule, passed between screens as a Parcelable. The only constructor reads
 * a Parcel, and it must read the fields in the order writeToParcel writes them: from, masterId,
 * then reserved. The fields have getters only, so a slot keeps the values it was built with.
 */
package com.talrafen.estore.calendar.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One time slot of a day: its start ("HH:mm"), the master who works it and whether it is taken.
 */
public class TimeModel implements Parcelable {

    private String from;
    private String masterId;
    private boolean reserved;

    protected TimeModel(Parcel in) {
        from = in.readString();
        masterId = in.readString();
        // Any non-zero byte reads back as reserved.
        reserved = in.readByte() != 0;
    }

    public String getFrom() {
        return from;
    }

    public String getMasterId() {
        return masterId;
    }

    public boolean isReserved() {
        return reserved;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(from);
        dest.writeString(masterId);
        // Written as 1 or 0, matching the byte test in the Parcel constructor.
        dest.writeByte((byte) (reserved ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this creator to rebuild slots from a Parcel.
     */
    public static final Creator<TimeModel> CREATOR = new Creator<TimeModel>() {
        @Override
        public TimeModel createFromParcel(Parcel in) {
            return new TimeModel(in);
        }

        @Override
        public TimeModel[] newArray(int size) {
            return new TimeModel[size];
        }
    };
}
