/*
 * Carries a booking's chosen services, date string and time slot between Android components as a
 * Parcelable. writeToParcel stores the list, the string and the TimeModel in that order, and
 * CREATOR rebuilds the object through the Parcel constructor.
 */
package com.talrafen.estore.calendar.model.complete;

import android.os.Parcel;
import android.os.Parcelable;

import com.talrafen.estore.calendar.model.TimeModel;
import com.talrafen.estore.calendar.model.services.Service;

import java.util.List;

public class CompleteData implements Parcelable{

    private List<Service> services;
    private String date;
    private TimeModel time;

    public CompleteData(List<Service> services, String date, TimeModel time) {
        this.services = services;
        this.date = date;
        this.time = time;
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them: typed Service list, then
     * date string, then TimeModel. Reordering either side would make the parcel misread its data.
     */
    protected CompleteData(Parcel in) {
        services = in.createTypedArrayList(Service.CREATOR);
        date = in.readString();
        time = in.readParcelable(TimeModel.class.getClassLoader());
    }

    public List<Service> getServices() {
        return services;
    }

    public String getDate() {
        return date;
    }

    public TimeModel getTime() {
        return time;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(services);
        parcel.writeString(date);
        parcel.writeParcelable(time, i);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CompleteData> CREATOR = new Creator<CompleteData>() {
        @Override
        public CompleteData createFromParcel(Parcel in) {
            return new CompleteData(in);
        }

        @Override
        public CompleteData[] newArray(int size) {
            return new CompleteData[size];
        }
    };
}
